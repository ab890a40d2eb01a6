/*
 * Lists address book entries to invite, each shown as a colored circle with the first character of
 * the name. Click routing uses the same tag scheme as the participant list: each bind stores its
 * position on the item view and the click listener reads it back. addItem and deleteItem change
 * the backing list and then notify the RecyclerView, including the rows after the change, so their
 * stored positions are updated.
 */
package com.miravan.vcs.modules.call.service;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookBean;
import com.miravan.vcs.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class InviteParticipantAdapter extends RecyclerView.Adapter<InviteParticipantAdapter.MyViewHolder>{

	private Context context;
    private List<AddressBookBean> datas;
	private OnInviteItemClick onInviteItemClick;

	public InviteParticipantAdapter(Context context){
		this.context = context;
		datas = new ArrayList<>();
	}
	
	public OnInviteItemClick getOnInviteItemClick(){
		return onInviteItemClick;
	}

    public void setOnInviteItemClick(OnInviteItemClick onInviteItemClick) {
		this.onInviteItemClick = onInviteItemClick;
    }

    public List<AddressBookBean> getDatas() {
        return datas;
    }

    /**
     * The list is stored without notifying, and it must not be null because getItemCount calls
     * size on it.
     */
    public void setDatas(List<AddressBookBean> datas) {
        this.datas = datas;
    }

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
	    View view = LayoutInflater.from(context).inflate(R.layout.layout_address_book_invite_item, viewGroup, false);
	    MyViewHolder viewHolder = new MyViewHolder(view);
		// setOnInviteItemClick must be called before any row is clicked, because the listener is
		// called directly with the tagged position.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onInviteItemClick.onInviteItemClick(v, (Integer) v.getTag());
			}
		});
		return viewHolder;
	}


	@Override
	public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
		myViewHolder.itemView.setTag(i);
        AddressBookBean bean = datas.get(i);
        // For a null or empty name the text is cleared. getColorByName is still called with that
        // name.
        if (bean.getName() != null && !bean.getName().isEmpty()) {
            // Only the first UTF-16 char of the name is shown.
            myViewHolder.tvPhotoAddressBookInviteItem.setText(bean.getName().charAt(0) + "");
        } else {
            myViewHolder.tvPhotoAddressBookInviteItem.setText("");
        }
        myViewHolder.ivPhotoAddressBookInviteItem.setImageResource(Utils.getColorByName(bean.getName()));
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}
	
	/**
	 * Index must be within 0 to the current size. The range update rebinds every row from index to
	 * the end so their position tags shift. For example, inserting at 2 into 4 items gives a range
	 * of 2 with count 3.
	 */
	public void addItem(int index, AddressBookBean bean) {
        datas.add(index, bean);
		notifyItemInserted(index);
		notifyItemRangeChanged(index, datas.size() - index);
	}
	
	/**
	 * The list element is removed by equality with bean, while index is used only for the
	 * notifications. The index must therefore be bean's position. For example, removing position 1
	 * from 5 items leaves 4 and updates the range 1 with count 3.
	 */
	public void deleteItem(int index, AddressBookBean bean) {
        datas.remove(bean);
		notifyItemRemoved(index);
		notifyItemRangeChanged(index, datas.size() - index);
	}
	
	class MyViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_photo_address_book_invite_item)
		CircleImageView ivPhotoAddressBookInviteItem;
		@BindView(R.id.tv_photo_address_book_invite_item)
		TextView tvPhotoAddressBookInviteItem;

		public MyViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
	
	public interface OnInviteItemClick {
        void onInviteItemClick(View view, int position);
	}
	
}
