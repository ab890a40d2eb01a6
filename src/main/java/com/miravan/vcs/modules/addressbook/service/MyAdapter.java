/*
 * Feeds a RecyclerView from a list of strings, with an optional header view before the rows and an
 * optional footer view after them. getItemCount adds one slot for each of these extra views, and
 * getItemViewType maps a position to header, footer or normal. onCreateViewHolder and
 * onBindViewHolder use that type to pick or fill a row. Only normal rows get bound child views and
 * text, and a click on one reports its adapter position to the listener set through
 * setOnInviteItemClick.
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //三种类型：头、尾、普通
    public final static int TYPE_HEADER = 0;
    public final static int TYPE_FOOTER = 1;
    public final static int TYPE_NORMAL = 2;

    private OnInviteItemClick onInviteItemClick;

    public OnInviteItemClick getOnInviteItemClick() {
        return onInviteItemClick;
    }

    public void setOnInviteItemClick(OnInviteItemClick onInviteItemClick) {
        this.onInviteItemClick = onInviteItemClick;
    }

    /**
     * mDatas keeps the caller's list reference; with a header, a normal row at position p reads
     * mDatas.get(p - 1).
     */
    private List<String> mDatas;

    public MyAdapter(List<String> datas) {
        this.mDatas = datas;
    }

    //定义两个View变量
    private View mHeaderView;
    private View mFooterView;

    //把这两个View的set、get方法定义了，这两个都是外界可以调用的
    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header always sits at position 0, so its insert is announced there.
        notifyItemInserted(0);  //插入头View项
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // getItemCount already counts the new footer here, so the last index is the footer's slot;
        // with 3 strings and no header that is index 3.
        notifyItemInserted(getItemCount() - 1);  //插入尾项
    }

    @Override
    public int getItemViewType(int position) {
        //如果没有头和尾，则直接返回普通类型
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        //如果有头，且当前位置是0，那么返回的是头的类型
        if (mHeaderView != null && position == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        //有尾且是最后一个元素位置，返回的是尾的类型
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        //如果不是头尾的那返回的就是中间类型
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //如果头不为空且指定类型是TYPE_HEADER，则执行以下操作
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // Header and footer holders wrap the single view instance set from outside instead of
            // inflating a new one.
            return new ListHolder(mHeaderView);
        }
        //如果尾不为空且指定类型是TYPE_FOOTER，则执行以下操作
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new ListHolder(mFooterView);
        }
        //否则返回中间布局，一般rv展现形式都是以中间布局为主
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_book_item_new, parent, false);
        return new ListHolder(layout);
    }

    @Override
    //这个方法就是给itemView填充内容的
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //先取得是哪个item的类型
        int viewType = getItemViewType(position);

        if (viewType == TYPE_NORMAL) {
            //如果类型为普通类型，才进行内容的填充
            if (holder instanceof ListHolder) {
                ListHolder listHolder = (ListHolder) holder;

                // The text is the adapter position, two dashes and the string; with a header,
                // position 1 reads mDatas.get(0) and shows "1--" followed by the first string.
                listHolder.tvNameAddressBookItem.setText(position + "--" + mDatas.get(mHeaderView == null ? position : position - 1));

                // Only the first normal row shows the group caption; every later row hides it,
                // which also resets recycled holders that showed it before.
                if (position == (mHeaderView == null ? 0 : 1)) {
                    listHolder.tvGroupAddressBookItem.setVisibility(View.VISIBLE);
                    listHolder.tvGroupAddressBookItem.setText("部门成员");
                } else {
                    listHolder.tvGroupAddressBookItem.setVisibility(View.GONE);
                }

                //设置点击事件，回调给外部
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the one captured at bind time and includes the header
                        // offset.
                        onInviteItemClick.onInviteItemClick(v, position);
                    }
                });
            }
        } else if (viewType == TYPE_HEADER) {
            return;
        } else {
            return;
        }
    }

    @Override
    public int getItemCount() {
        //内容栏view的总数
        if (mHeaderView == null && mFooterView == null) {  //没有头和尾
            return mDatas.size();
        } else if (mHeaderView == null && mFooterView != null) { //只有尾
            return mDatas.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) { //只有头
            return mDatas.size() + 1;
        } else { //有头和尾
            return mDatas.size() + 2;
        }
    }

    class ListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_address_book_item)
        ImageView cbAddressBookItem;
        @BindView(R.id.iv_photo_address_book_item)
        CircleImageView ivPhotoAddressBookItem;
        @BindView(R.id.tv_photo_address_book_item)
        TextView tvPhotoAddressBookItem;
        @BindView(R.id.tv_name_address_book_item)
        TextView tvNameAddressBookItem;
        @BindView(R.id.tv_group_address_book_item)
        TextView tvGroupAddressBookItem;

        public ListHolder(View itemView) {
            super(itemView);
            // Header and footer views skip binding, so their annotated fields stay null;
            // onBindViewHolder only touches those fields for normal rows.
            if (itemView == mHeaderView) return;
            if (itemView == mFooterView) return;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnInviteItemClick {
        void onInviteItemClick(View view, int position);
    }

}
