/*
 * Opens a PDF through the wrapped Foxit library, renders the current page into a shared bitmap and
 * shows it in a matrix-scaled ImageView with a page-number label over its top-left corner.
 * Attaching to the window runs showCurrentPage, which sizes the render, fits it to the view,
 * renders it and updates the label; onSizeChanged refits the matrix. Each fit also reports the
 * visible part of the page to EMBJavaSupport as per-mille ranges. A horizontal fling moves one
 * page and re-renders, and detaching closes the document and frees the library memory under
 * pdfLibLock.
 */
package com.miravan.vcs.rallavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.rallavex.mfw.contentsend.ContentSendJNI;
import com.rallavex.mfw.pdf.FoxitEMBSDK.EMBJavaSupport;
import com.rallavex.mfw.pdf.exception.invalidLicenseException;
import com.rallavex.mfw.pdf.exception.parameterException;
import com.rallavex.mfw.pdf.service.FoxitDoc;
import com.rallavex.mfw.pdf.service.WrapPDFFunc;

@SuppressLint("ViewConstructor")
public class PDFRenderView extends ViewGroup{

    /* PDF */
	ImageView mPDFView;
	/**
	 * Null until createFoxitDoc succeeds and again after uninitPDF; RenderPageTask reads it
	 * directly.
	 */
	FoxitDoc mDoc;
	private WrapPDFFunc mFunc;
	private TextView mPageView;
	/**
	 * Fixed memory pool of 20 MiB given to the library before any decoder, font map or document is
	 * loaded.
	 */
	private static int FOXIT_LIB_INITIAL_MEMORY = 20 * 1024 * 1024;
	private String pdfFilePath;
	private int totalPages = 0;
	/**
	 * Zero-based; the label shows currentPage + 1.
	 */
	int currentPage = 0;
	/**
	 * Size the page is rendered at inside bitmapCache; calculatePage2ImgSize sets it to the min
	 * size.
	 */
	int currentImgWidth = 0;
	int currentImgHeight = 0;
	/**
	 * Two fits of the page aspect within MaxWidth x MaxHeight, computed by calculatePage2ImgSize.
	 */
	private int minImgWidth = 0;
	private int minImgHeight = 0;
	private int maxImgWidth = 0;
	private int maxImgHeight = 0;
	private float swapSizeScale = 1.0f;

	/**
	 * Factor the image matrix applies to the rendered page; calculateImgDefaultMatrix resets it to
	 * minScale.
	 */
	private float currentScale = 1.0f;
	private float currentXStart = 0;	// total image's left corner
	private float currentYStart = 0;

	private float maxScale = 1.0f;
	private float minScale = 1.0f;
	/**
	 * On-screen page size (currentScale times the rendered size), the denominator of the per-mille
	 * ranges.
	 */
	private float imgViewWidth = 0;
	private float imgViewHeight = 0;
	/**
	 * Set by getAdjustedSize and used to turn the label's text size into pixel bounds.
	 */
	private float density = 0;

	private float mTextFont;
	
    static String TAG = "PDFRenderView";

    private OnMotionEventListener motionEventListener = null;

	PDFLoadingProgressInterface loadingProgress = null;
	/**
	 * Static, so every instance and RenderPageTask share one bitmap, allocated once at MaxWidth x
	 * MaxHeight and reused for each page.
	 */
	static Bitmap bitmapCache;

	Object pdfLibLock = new Object();	// locker between renderPage and Fling event

	private boolean supportLargeImageStyle = true;

	// size of the rendered page bitmap
	int MaxWidth = 1280;
	int MaxHeight = 768;


	/**
	 * The context must implement PDFLoadingProgressInterface, because initView casts it and the
	 * cast throws ClassCastException otherwise.
	 */
	public PDFRenderView(Context context, String filePath) {
		super(context);

		initView(context);
        initPDF(filePath);
	}
	
    /**
     * currentPage is zero-based and is kept as given, so callers pass a value below
     * getTotalPages().
     */
    public PDFRenderView(Context context, String filePath, int currentPage) {
        super(context);
        
        initView(context);
        initPDF(filePath, currentPage);
    }

	protected void initView(Context context) {
		mPDFView = new ImageView(context);
		addView(mPDFView);
		mPDFView.setBackgroundColor(Color.BLACK);
		// MATRIX scale type lets setImageMatrix in showCurrentStatus decide the page's scale and
		// position.
		mPDFView.setScaleType(ScaleType.MATRIX);

		mPageView = new TextView(context);
		addView(mPageView);
		mTextFont = getAdjustedSize(context);
		mPageView.setTextSize(mTextFont);
		mPageView.setBackgroundColor(Color.GRAY);
		mPageView.setTextColor(Color.WHITE);
		mPageView.setGravity(Gravity.CENTER);
		mPageView.setVisibility(View.VISIBLE);

		loadingProgress = (PDFLoadingProgressInterface)context;
	}

    protected float getAdjustedSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Target label height is 0.25 * 0.75 of the vertical dpi, e.g. 60 px at 320 ydpi.
        float targetYdpi = 0.25f * 0.75f * dm.ydpi;

        Paint paint = new Paint();
        paint.setTextSize(10);
        FontMetrics metrics = paint.getFontMetrics();
        // Line heights at text sizes 10 and 30 give two points for a linear interpolation toward
        // the target height.
        float base_font = (float) (Math.ceil(metrics.descent - metrics.top) + 2);

        Paint paint2 = new Paint();
        paint2.setTextSize(30);
        FontMetrics metrics2 = paint2.getFontMetrics();
        float base_font2 = (float) (Math.ceil(metrics2.descent - metrics2.top) + 2);

        density = dm.density;

        // Example: heights 14 and 38, target 60, density 2 gives (10 + 20 * 46 / 24) / 2 = about
        // 24.2.
        return (10 + 20 * (targetYdpi - base_font) / (base_font2 - base_font)) / density;
    }

	protected void initPDF(String filePath) {
		Log.i(TAG, "initPDF, filePath: " + filePath);
		pdfFilePath = filePath;
		try {
			mFunc = new WrapPDFFunc();

			// The pool is set up first because the decoders, font maps and document loaded next
			// come from this library.
			mFunc.InitFoxitFixedMemory(FOXIT_LIB_INITIAL_MEMORY);

			mFunc.LoadJbig2Decoder();
			mFunc.LoadJpeg2000Decoder();

			mFunc.LoadCNSFontCMap();
			mFunc.LoadKoreaFontCMap();
			mFunc.LoadJapanFontCMap();

			mFunc.SetFontFileMap("/data/data/" + getContext().getPackageName() + "/lib/lib_DroidSansFallback.so");
		} catch (parameterException e) {
			Log.e(TAG, "initPDF parameterException: " + e.getMessage());
		} catch (invalidLicenseException e) {
			Log.e(TAG, "initPDF invalidLicenseException: " + e.getMessage());
		}
		// Opening has its own handler, so a failed open is only logged and totalPages stays 0.
		try {
			mDoc = mFunc.createFoxitDoc(pdfFilePath, "");
			if (mDoc.isValid())
				totalPages = mDoc.CountPages();
		} catch (Exception e) {
			Log.e(TAG, "initPDF eception: " + e.getMessage());
		}
		// The two-argument initPDF overwrites this afterwards.
		currentPage = 0;
	}

	public boolean isValid() {
		return mDoc != null && mDoc.isValid();
	}
	
    protected void initPDF(String filePath, int currentPage) {
        initPDF(filePath);
        this.currentPage = currentPage;
    }

    /**
     * Holding pdfLibLock keeps this from closing the document while RenderPageTask renders into
     * it; the memory pool is destroyed last, after the document.
     */
    protected void uninitPDF() {
        try {
        	synchronized (pdfLibLock) {
				EMBJavaSupport.closeDoc();

				if (mDoc != null) {
					mFunc.closeFoxitDoc(mDoc);
					mDoc = null;
				}
				mFunc.DestroyFoxitFixedMemory();
			}
        } catch (Exception e) {
            Log.e(TAG, "onDetachedFromWindow exception: " + e.getMessage());
        }
        System.gc();
    }

	@Override
	protected void onAttachedToWindow() {
		// The view may have no size yet: calculatePage2ImgSize then assumes 16:9 and
		// calculateImgDefaultMatrix returns early, and onSizeChanged refits once the size is
		// known.
		showCurrentPage(false);
		
		super.onAttachedToWindow();
	}
	
	@Override
	protected void onDetachedFromWindow() {
        uninitPDF();

		super.onDetachedFromWindow();
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		// The image view fills the group; the label is placed separately by onPageViewLayout.
		mPDFView.layout(0, 0, width, height);
		onPageViewLayout();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		calculateImgDefaultMatrix();
	}

	private void onPageViewLayout() {
		String text = (String) mPageView.getText();
		if (text == null || text.isEmpty())
			return;

		Paint paint = new Paint();
		paint.setTextSize(mTextFont);
		// The label's size was divided by density in getAdjustedSize, so measurements are
		// multiplied back to pixels; the label sits at (10, 10).
		int width = (int) (paint.measureText(text) * density);
		FontMetrics metrics = paint.getFontMetrics();
		int height = (int) (Math.ceil(metrics.bottom - metrics.top) * density);
		int l = 10;
		int t = 10;
		int r = l + width;
		int b = t + height;
		mPageView.layout(l, t, r, b);
	}
	
	public int getTotalPages() {
		return totalPages;
	}
	
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Example, page 612x792 in a 1280x720 view: 0.77 < 1.78 takes the else branch, max =
     * 1280x1656, and since 1656 > 768, min = 593x768 and swapSizeScale = 1.1.
     */
    public void calculatePage2ImgSize() {
		float orgImgWidth = mDoc.GetPageSizeX(currentPage);
		float orgImgHeight = mDoc.GetPageSizeY(currentPage);
		float winWidth = getWidth();
		float winHeight = getHeight();

		// The 16:9 substitute only feeds the aspect comparison below.
		if (winWidth == 0 || winHeight == 0) {
			winWidth = 16;
			winHeight = 9;
			Log.w(TAG, "calculatePage2ImgSize when winWidth or winHeight is 0");
		}

		// Wider page than window, e.g. page 1000x500: max = 1536x768, which exceeds 1280, so min =
		// 1280x640.
		if ((orgImgWidth / orgImgHeight) >= (winWidth / winHeight))  {
			maxImgHeight = MaxHeight;
			maxImgWidth = (int) (MaxHeight * 1.0f * orgImgWidth / orgImgHeight);
			if (maxImgWidth > MaxWidth) {
				minImgWidth = MaxWidth;
				minImgHeight = (int) (MaxWidth * 1.0f * orgImgHeight / orgImgWidth);
				swapSizeScale = (float)maxImgWidth / minImgWidth;
				// Becomes 1.1 when the max size exceeds the min size by more than 10%, otherwise
				// 1000.
				swapSizeScale = swapSizeScale > 1.1f ? 1.1f : 1000.0f;
			} else {
				minImgWidth = maxImgWidth;
				minImgHeight = maxImgHeight;
				swapSizeScale = 1000.0f;
			}
		} else {
			maxImgWidth = MaxWidth;
			maxImgHeight = (int) (MaxWidth * 1.0f * orgImgHeight / orgImgWidth);
			if (maxImgHeight > MaxHeight) {
				minImgHeight = MaxHeight;
				minImgWidth = (int) (MaxHeight * 1.0f * orgImgWidth / orgImgHeight);
				swapSizeScale = (float)maxImgWidth / minImgWidth;
				swapSizeScale = swapSizeScale > 1.1f ? 1.1f : 1000.0f;
			} else {
				minImgHeight = maxImgHeight;
				minImgWidth = maxImgWidth;
				swapSizeScale = 1000.0f;
			}
		}
		Log.i(TAG, String.format("calculatePage2ImgSize, (winW, winH, pageW, pageH, minW, minH, maxW, maxH), " +
						"(%1.0f, %1.0f, %1.0f, %1.0f, %d, %d, %d, %d)",
				winWidth, winHeight, orgImgWidth, orgImgHeight, minImgWidth, minImgHeight, maxImgWidth, maxImgHeight));

		// Rendering starts at the min size, which fits within MaxWidth x MaxHeight.
		currentImgWidth = minImgWidth;
		currentImgHeight = minImgHeight;
	}

	/**
	 * Example, view 1920x1080, image 593x768: minScale = min(3.24, 1.41) = 1.41, page 834x1080
	 * placed at x = 543, y = 0, maxScale = 3.24 / 0.618 = 5.24.
	 */
	public void calculateImgDefaultMatrix() {
    	float winWidth = getWidth();
		float winHeight = getHeight();
		// Returning here avoids dividing by a zero size and keeps the previous scale and offsets.
		if (winWidth == 0 || winHeight == 0) {
			Log.w(TAG, "calculateImgMatrix when winWidth or winHeight is 0");
			return;
		}
		float scaleWidth = winWidth / currentImgWidth;
		float scaleHeight = winHeight / currentImgHeight;

		minScale = Math.min(scaleWidth, scaleHeight);
		maxScale = Math.max(scaleWidth, scaleHeight) / 0.618f;
        currentScale = minScale;
		imgViewWidth = currentScale * currentImgWidth;
		imgViewHeight = currentScale * currentImgHeight;
		// Centers the page in any spare space and clamps the offsets at 0.
		currentXStart = Math.max(0, (winWidth - imgViewWidth) * 0.5f);
		currentYStart = Math.max(0, (winHeight - imgViewHeight) * 0.5f);

		showCurrentStatus();
		postCurrentStatusToMP();
    }
    
    /**
     * Scale is applied before translate, so the offsets are in screen pixels and are not scaled.
     */
    public void showCurrentStatus() {
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.postScale(currentScale, currentScale);
		float winWidth = getWidth();
		float winHeight = getHeight();
		// Places the page, drawn at the bitmap's top-left and scaled by currentScale, at
		// currentXStart and currentYStart.
		matrix.postTranslate(currentXStart, currentYStart);
        mPDFView.setImageMatrix(matrix);
    }

	/**
	 * Example: x offset -200, on-screen width 2000, view width 1280 gives hStart = 100, hEnd =
	 * 740.
	 */
	public void postCurrentStatusToMP() {
		// send current status to MP, visible range in per-mille of the image
		float winWidth = getWidth();
		float winHeight = getHeight();
		int hStart, hEnd, vStart, vEnd;

		if (currentXStart >= 0)
			hStart = 0;
		else
			hStart = (int)((0 - currentXStart) * 1000.0f / imgViewWidth);
		if ((currentXStart + imgViewWidth) <= winWidth)
			hEnd = 1000;
		else
			hEnd = (int)((winWidth - currentXStart) * 1000.0f / imgViewWidth);
		if (currentYStart >= 0)
			vStart = 0;
		else
			vStart = (int)((0 - currentYStart) * 1000.0f / imgViewHeight);
		if ((currentYStart + imgViewHeight) <= winHeight)
			vEnd = 1000;
		else
			vEnd = (int)((winHeight - currentYStart) * 1000.0f / imgViewHeight);
		// Needs mDoc to be open, since page handles are read from it.
		EMBJavaSupport.setPage(mDoc.getPageHandles(currentPage), hStart, hEnd, vStart, vEnd);
		Log.i(TAG, "setPage start(%d, %d) (" + hStart + ", " + vStart + "), end(%d, %d) (" + hEnd + ", " + vEnd + ")");
	}
	
    /**
     * Order matters: the matrix uses the sizes just computed and rendering uses both; the label is
     * laid out again because only a layout pass would move it otherwise.
     */
    private void showCurrentPage(boolean withAnimation) {
		calculatePage2ImgSize();
		calculateImgDefaultMatrix();
		supportLargeImageStyle = true;
		renewBitmap(withAnimation);
		String locator = String.format(" %d/%d ", currentPage+1, totalPages);
		mPageView.setText(locator);
		onPageViewLayout();
    }

	private void renewBitmap(boolean withAnimation) {
    	renewBitmap(withAnimation, true);
	}
    
    private void renewBitmap(boolean withAnimation, boolean retry) {
		int imgWidth = minImgWidth;
		int imgHeight = minImgHeight;

		if (bitmapCache == null) {
			try {
				// Allocated once at the maximum size whatever the page size; later calls reuse it.
				bitmapCache = Bitmap.createBitmap(MaxWidth, MaxHeight, Bitmap.Config.ARGB_8888);
			} catch (OutOfMemoryError error) {
				Log.e(TAG, "renewBitmap createBitmap OutOfMemoryError for " + currentImgWidth + ":" + currentImgHeight);

				bitmapCache = null;
				supportLargeImageStyle = false;
				// Shrinks the rendered size to the min size and multiplies all scales by old/new
				// width, e.g. 1280 to 593 gives 2.16, so the on-screen size stays the same.
				float scale = 1.0f * currentImgWidth / imgWidth;
				currentScale = currentScale * scale;
				maxScale = maxScale * scale;
				minScale = minScale * scale;
				currentImgWidth = imgWidth;
				currentImgHeight = imgHeight;

				try {
					bitmapCache = Bitmap.createBitmap(MaxWidth, MaxHeight, Bitmap.Config.ARGB_8888);
				} catch (OutOfMemoryError error2) {
					Log.e(TAG, "renewBitmap createBitmap OutOfMemoryError 2 for " + currentImgWidth + ":" + currentImgHeight);
					return;
				}
			}
		}

		try {
    		// The page is drawn into the top-left currentImgWidth x currentImgHeight of the
    		// bitmap, the region the matrix scales.
    		mDoc.RenderPageWithSize(currentPage, bitmapCache, 0, 0, 1, 1, 0, 0, null, 0, currentImgWidth, currentImgHeight);
		} catch (OutOfMemoryError error) {
			Log.e(TAG, "renewBitmap renderPage outOfMemoryError");

			supportLargeImageStyle = false;
			float scale = 1.0f * currentImgWidth / minImgWidth;
            currentScale = currentScale * scale;
            maxScale = maxScale * scale;
            minScale = minScale * scale;
			currentImgWidth = minImgWidth;
			currentImgHeight = minImgHeight;

			// The retry passes false, so a render that runs out of memory is retried at most once.
			if (retry) {
				renewBitmap(true, false);
			}
			return;
		}

    	// set bitmap to image view
		mPDFView.setImageBitmap(bitmapCache);
		Log.d(TAG, "renewBitmap set bitmapCache to image view.");
    }

    public void setMotionEventListener(OnMotionEventListener l) {
		motionEventListener = l;
	}

	/**
	 * A fling faster than 1000 px/s to the right goes back a page, to the left forward, within
	 * 0..totalPages-1; it returns false in every case.
	 */
	public boolean onViewFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
    	boolean needChangePage = false;

    	if (velocityX > 1000 && currentPage > 0) {
			currentPage--;
			needChangePage = true;
		} else if (velocityX < -1000 && currentPage < totalPages - 1) {
			currentPage++;
			needChangePage = true;
		}

		if (needChangePage) {
			showCurrentPage(true);
			// The native side is told after the new page is shown.
			ContentSendJNI.setPdfPageChanged();
		}

		return false;
	}

	/**
	 * Implemented by the Context the view is built with.
	 */
	public interface PDFLoadingProgressInterface {
		void showPDFLoadingFlag();
		void hidePDFLoadingFlag();
	}
}
