/*
 * Feeds a ViewPager from a list of views that already exist, with one page per view in the given
 * list. instantiateItem adds the view at a position to the container and returns it as the page
 * key, and destroyItem removes it again. Taps on a page go to the OnItemClick listener.
 */
package com.miravan.vcs.modules.fragment_home.service;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class QuickPageAdapter<T extends View> extends PagerAdapter {
	private OnItemClick listener;
	
	private Context context;
	
	
	private List<T> mList;
	
	public QuickPageAdapter(Context context, List<T> mList) {
		super();
		this.context = context;
		this.mList = mList;
	}
	
	public void setOnItemClickListener(OnItemClick listener) {
		this.listener = listener;
	}
	
	@Override
	public int getCount() {
		// The list must be non-null, since its size is read directly here.
		return mList.size();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return object == view;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// The same view objects are reused each time, so a view must have no parent when its page
		// is instantiated; destroyItem detaches it for that reason.
		container.addView(mList.get(position));
		mList.get(position).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener must be set through setOnItemClickListener before any tap, because
				// it is called without a null check.
				listener.setOnItemClick(position);//A call interface
			}
		});
		return mList.get(position);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the list element rather than the passed object; the two are the same because
		// instantiateItem returns that element.
		container.removeView(mList.get(position));
	}
	
	public interface OnItemClick {
		void setOnItemClick(int position);
	}
}
