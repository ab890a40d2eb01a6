/*
 * Shows a full-screen, swipeable sequence of three guide images, then moves on to another
 * activity. The intent's classType picks the destination: HomeActivity for 1, StartActivity
 * otherwise. Tapping an image advances one page, and tapping the last one, or the skip view,
 * starts the destination and finishes this activity.
 */
package com.miravan.vcs.modules.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.login.StartActivity;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity{

    @BindView(R.id.vp_guide_ac)
    ViewPager vpGuideAc;

    /**
     * The activity opened when the guide ends. It is chosen once in onCreate.
     */
    private Class nextClass;
    private int[] imgId;
    private ArrayList<ImageView> imgViews;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);


        // Any value other than 1, including the default -1 for a missing extra, leads to
        // StartActivity.
        int type = getIntent().getIntExtra("classType",-1);
        if (type == 1) {
            nextClass = HomeActivity.class;
        }else {
            nextClass = StartActivity.class;
        }

        imgViews = new ArrayList<>();
        imgId = new int[]{R.drawable.ic_guide_01,R.drawable.ic_guide_02,R.drawable.ic_guide_03};
        // One ImageView per image is built up front and reused, so the adapter adds and removes
        // these same instances rather than creating pages.
        for (int i = 0;i<imgId.length;i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(imgId[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imgViews.add(imageView);
        }
        vpGuideAc.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows the image array, for example 3 pages for three drawables.
                return imgId.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by the ImageView itself, which matches instantiateItem returning
                // that view.
                return view == object;
            }
            // Uses the older View-container overloads. Each call attaches the prebuilt view for
            // the position and sets its listener again.
            @Override
            public Object instantiateItem(View container, final int position) {
                ((ViewPager) container).addView(imgViews.get(position));
                // Tapping a page moves to the next one; the last page leaves the guide
                imgViews.get(position).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last index is size - 1; with three images, tapping page 2 leaves the
                        // guide and pages 0 and 1 scroll forward.
                        if (position != imgViews.size() - 1) {
                            vpGuideAc.setCurrentItem(position + 1, true);
                        }else {
                            jumpNextAc();
                        }
                    }
                });
                return imgViews.get(position);
            }
            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(imgViews.get(position));
            }
        });
    }

    /**
     * The skip control, which leaves the guide from any page.
     */
    @OnClick({R.id.iv_jump_ac})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_jump_ac:
                jumpNextAc();
                break;
        }
    }


    /**
     * Finishing the guide means Back from the next screen does not return here.
     */
    private void jumpNextAc() {
        Intent intent = new Intent();
        intent.setClass(this, nextClass);
        startActivity(intent);
        finish();
    }
}
