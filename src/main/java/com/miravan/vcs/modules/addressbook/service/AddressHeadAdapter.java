/*
 * Renders a list of AddressHeadBean names, one layout per item, and reports clicks through an
 * optional listener. The list comes in through the constructor and stays in the public mDatas
 * field, where outside code can change it. The last item is styled differently from the rest: its
 * image is hidden and it gets the grey background, while earlier items show the image on the blue
 * background.
 */
package com.miravan.vcs.modules.addressbook.service;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;

import java.util.List;

public class AddressHeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list may be null, in which case getItemCount reports 0 and nothing is bound.
     */
    public List<AddressHeadBean> mDatas;

    public OnHeadItemClick getOnHeadItemClick() {
        return onHeadItemClick;
    }

    public void setOnHeadItemClick(OnHeadItemClick onHeadItemClick) {
        this.onHeadItemClick = onHeadItemClick;
    }

    public OnHeadItemClick onHeadItemClick;

    public AddressHeadAdapter(List<AddressHeadBean> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_head_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped while no listener is set.
                if (onHeadItemClick!=null){
                    onHeadItemClick.onHeadItemClick(v, position);
                }
            }
        });

        String text = mDatas.get(position).getName();
        ((MyViewHolder) holder).tvAddressHeadItem.setText(text);
        // For example, with three items, positions 0 and 1 show the image on the blue shape and
        // position 2 hides it on the grey shape. Both branches set the image visibility and the
        // background, because holders are reused.
        if (position == mDatas.size() - 1) {
            ((MyViewHolder) holder).ivAddressHeadItem.setVisibility(View.GONE);
            ((MyViewHolder) holder).tvAddressHeadItem.setBackgroundResource(R.drawable.shape_grey_round_white_bg);
        } else {
            ((MyViewHolder) holder).ivAddressHeadItem.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).tvAddressHeadItem.setBackgroundResource(R.drawable.shape_blue_round_white_bg);
        }

    }

    @Override
    public int getItemCount() {
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_address_head_item)
        TextView tvAddressHeadItem;
        @BindView(R.id.iv_address_head_item)
        ImageView ivAddressHeadItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnHeadItemClick {
        void onHeadItemClick(View view, int position);
    }
}
