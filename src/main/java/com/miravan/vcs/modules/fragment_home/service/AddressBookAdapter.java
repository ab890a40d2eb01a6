/*
 * Shows a list of AddressBookBean entries as rows, each with the first character of the name, a
 * coloured avatar, the department text and an optional check box. A group header is shown only on
 * the first row whose first letter matches, as found by getPositionForSection. Clicks work through
 * a tag: onBindViewHolder writes the row's position onto the item view, and the listener set in
 * onCreateViewHolder reads it back at click time. When invite mode is on, each row shows a check
 * box whose selected state follows the entry's checked flag.
 */
package com.miravan.vcs.modules.fragment_home.service;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookBean;
import com.miravan.vcs.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录分组表适配器
 */

public class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.MyViewHolder> {

	private Context context;
	/**
	 * getDatas returns this same list and setDatas replaces the reference without telling
	 * RecyclerView, so the caller must notify the adapter after a change.
	 */
	private List<AddressBookBean> datas;
	/**
	 * When true, onBindViewHolder shows the check box on each row; when false, it hides it.
	 */
	private boolean isInvite = false;

	//点击事件接口
	private OnItemClickListener mOnItemClickListener = null;

	//定义一个接口
	public interface OnItemClickListener{
		/**
		 * 设置点击事件
		 */
		void onItemClick(View view, int position);
	}

	public OnItemClickListener getOnItemClickListener() {
		return mOnItemClickListener;
	}

	/**
	 * 传入点击事件
	 */
	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}


	public boolean getInvite() {
		return isInvite;
	}

	public void setInvite(boolean invite) {
		isInvite = invite;
	}

	public AddressBookAdapter(Context context) {
		this.context = context;
		this.datas = new ArrayList<>();
	}

	public List<AddressBookBean> getDatas() {
		return datas;
	}

	public void setDatas(List<AddressBookBean> list) {
		this.datas = list;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(context).inflate(R.layout.layout_address_book_item, parent, false);
		MyViewHolder holder = new MyViewHolder(view);
		// The listener is attached once per created view, while the holder is reused for many
		// rows, so it reads the position from the tag set at bind time, not from a captured value.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null){
					mOnItemClickListener.onItemClick(v, (int) v.getTag());
				}
			}
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {

		// The tag must be rewritten on each bind so that a recycled view reports its current
		// position when clicked.
		holder.itemView.setTag(position);
		holder.ivCbAddressBookItem.setTag(position);
		AddressBookBean info = datas.get(position);
		// A null or empty name clears the initial text.
		if (info.getName() != null && info.getName().length() > 0) {
			// Only the first character is shown, for example "Lin" gives "L", and it is turned
			// into a String by concatenation.
			holder.tvPhotoAddressBookItem.setText(info.getName().charAt(0) + "");
		} else {
			holder.tvPhotoAddressBookItem.setText("");
		}
		holder.tvNameAddressBookItem.setText(info.getName());
		holder.tvContentAddressBookItem.setText(info.getDeptStr());
		holder.ivPhotoAddressBookItem.setImageResource(Utils.getColorByName(info.getName()));

		String firstLetter=datas.get(position).getFirstLetter();
		// With letters [@, @, A, A, B] the first matches are 0, 2 and 4, so only those rows show a
		// header, and this works as intended only if entries are grouped by letter.
		if(position==getPositionForSection(firstLetter)){
			holder.tvGroupAddressBookItem.setVisibility(View.VISIBLE);
			// "@" and "$" are group keys with fixed titles: "@" shows a star with the text for
			// personal favourites, and "$" shows the text for meeting room.
			if(firstLetter.equals("@")) {
				holder.tvGroupAddressBookItem.setText("★" + "  个人收藏");
			}else if(firstLetter.equals("$")){
				holder.tvGroupAddressBookItem.setText("会议室");
			}else {
				holder.tvGroupAddressBookItem.setText(firstLetter);
			}
		}else{
			holder.tvGroupAddressBookItem.setVisibility(View.GONE);
		}

		// In invite mode the check box's selected state follows getChecked, so the selector
		// drawable set below shows whether the entry is checked.
		if (isInvite) {
			holder.ivCbAddressBookItem.setVisibility(View.VISIBLE);
			if (info.getChecked()) {
				holder.ivCbAddressBookItem.setSelected(true);
			}else {
				holder.ivCbAddressBookItem.setSelected(false);
			}
		}else {
			holder.ivCbAddressBookItem.setVisibility(View.GONE);
		}
		// A forced entry gets the fixed focus drawable; other entries get the check selector, and
		// their row is given a white background.
		if (info.getForced()) {
			holder.ivCbAddressBookItem.setBackgroundResource(R.drawable.address_book_focus);
		}else {
			holder.ivCbAddressBookItem.setBackgroundResource(R.drawable.selector_address_book_check);
			holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
		}

	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	/**
	 * Scans the list from the start with a case-insensitive compare and returns the first matching
	 * index, or -1 if none matches, so each bind costs time in proportion to the list's length.
	 */
	public int getPositionForSection(String firstLetter) {
		for(int i = 0; i < getItemCount(); i++) {
			String sortStr = datas.get(i).getFirstLetter();
			if(firstLetter.equalsIgnoreCase(sortStr)) {
				return i;
			}
		}
		return -1;
	}


	/**
	 * The fields are filled by ButterKnife.bind in the constructor through
	 * AddressBookAdapter$MyViewHolder_ViewBinding, so a field or id renamed here must match that
	 * binding.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.cb_address_book_item)
		ImageView ivCbAddressBookItem;
		@BindView(R.id.tv_group_address_book_item)
		TextView tvGroupAddressBookItem;
		@BindView(R.id.iv_photo_address_book_item)
		CircleImageView ivPhotoAddressBookItem;
		@BindView(R.id.tv_photo_address_book_item)
		TextView tvPhotoAddressBookItem;
		@BindView(R.id.tv_name_address_book_item)
		TextView tvNameAddressBookItem;
		@BindView(R.id.tv_content_address_book_item)
		TextView tvContentAddressBookItem;

		public MyViewHolder(View view){
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
