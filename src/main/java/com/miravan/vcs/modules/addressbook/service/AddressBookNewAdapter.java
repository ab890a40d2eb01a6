/*
 * Shows address-book entries in a RecyclerView, choosing one of several row layouts per entry from
 * the entry's own type value. The caller supplies the list with setDatas and a listener with
 * setOnAddressItemClick, and the adapter keeps the list reference as given. getItemViewType reads
 * the type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills whichever
 * holder it gets. List and child rows show a section title only on the first row of their
 * first-letter group, found with getPositionForSection, and isGroup and isInvite switch the title
 * and the check mark on list rows.
 */
package com.miravan.vcs.modules.addressbook.service;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookBean;
import com.miravan.vcs.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AddressBookNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Rows in display order. This is null until setDatas, and getItemCount then reports 0, so no
     * row is bound.
     */
    private List<AddressBookBean> datas;
    private Context context;
    /**
     * When true, list rows show a check mark whose selected state follows each entry's checked
     * flag.
     */
    private boolean isInvite = false;
    /**
     * When false, list rows never show the group title, even on the first row of a letter group.
     * Child rows ignore this flag.
     */
    private boolean isGroup = true;

    public boolean isInvite() {
        return isInvite;
    }

    public void setInvite(boolean invite) {
        isInvite = invite;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    /**
     * The context is used only to resolve the white row colour in onBindViewHolder.
     */
    public AddressBookNewAdapter(Context context) {
        this.context = context;
    }


    public List<AddressBookBean> getDatas() {
        return datas;
    }

    public void setDatas(List<AddressBookBean> datas) {
        this.datas = datas;
    }

    /**
     * Every row click is forwarded here with the position the row had when it was last bound.
     */
    private OnAddressItemClick onAddressItemClick;

    public OnAddressItemClick getOnAddressItemClick() {
        return onAddressItemClick;
    }

    public void setOnAddressItemClick(OnAddressItemClick onAddressItemClick) {
        this.onAddressItemClick = onAddressItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // view types: 1 child, 2 structure head, 3 rooms, 4 list, 5 structure
        if (viewType == 1) {
            // The layout is inflated against parent without attaching it, so the row gets the
            // parent's layout params and RecyclerView adds the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_book_child_item, parent, false);
            return new ChildHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_structure_head, parent, false);
            return new StructureHead(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_room, parent, false);
            return new AddressRooms(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_book_item_new, parent, false);
            return new ListHolder(view);
        } else if (viewType == 5) {
            // Type 5 inflates the same child layout as type 1 and also yields a ChildHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_book_child_item, parent, false);
            return new ChildHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // All holder kinds share this one bean lookup. firstLetter drives the section-title check
        // for list and child rows below.
        final AddressBookBean book = datas.get(position);
        String firstLetter = book.getFirstLetter();

        // A new listener is set on every bind and replaces the one from the holder's earlier row,
        // so a recycled view reports its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传递当前点击项的有关信息
                onAddressItemClick.onAddressItemClick(v, position);
            }
        });


        // Holder kinds are checked with instanceof rather than by view type, and each block
        // touches only the views of its own holder.
        if (holder instanceof Structure) {

            ((Structure) holder).tvAddressStructureName.setText(book.getName());

        }

        // The head row reuses the department-name field as its second line of text.
        if (holder instanceof StructureHead) {
            ((StructureHead) holder).tvAddressHeadStructureTitle.setText(book.getName());
            ((StructureHead) holder).tvAddressHeadStructureCount.setText(book.getDeptName());
        }

        if (holder instanceof ListHolder) {
            ((ListHolder) holder).tvNameAddressBookItem.setText(book.getName());
            // The avatar text is the first character of the name. An empty or null name clears it,
            // so a recycled row does not keep the previous letter. For example, the name "Lin"
            // shows "L".
            if (!TextUtils.isEmpty(book.getName())) {
                ((ListHolder) holder).tvPhotoAddressBookItem.setText(book.getName().charAt(0) + "");
            } else {
                ((ListHolder) holder).tvPhotoAddressBookItem.setText("");
            }
            ((ListHolder) holder).tvNameAddressBookItem.setText(book.getName());
            ((ListHolder) holder).ivPhotoAddressBookItem.setImageResource(Utils.getColorByName(book.getName()));
            // The group title shows only on the first row with this first letter. For example,
            // first letters A, A, B give section starts 0 and 2, so rows 0 and 2 show a title and
            // row 1 does not. The title prefers the department name and falls back to the letter.
            if (isGroup && position == getPositionForSection(firstLetter)) {
                ((ListHolder) holder).tvGroupAddressBookItem.setVisibility(View.VISIBLE);
                ((ListHolder) holder).llGroupAddressBookItem.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(datas.get(position).getDeptName())) {
                    ((ListHolder) holder).tvGroupAddressBookItem.setText(datas.get(position).getDeptName());
                } else {
                    ((ListHolder) holder).tvGroupAddressBookItem.setText(datas.get(position).getFirstLetter());
                }
            } else {
                ((ListHolder) holder).llGroupAddressBookItem.setVisibility(View.GONE);
                ((ListHolder) holder).tvGroupAddressBookItem.setVisibility(View.GONE);
            }

            // Both branches set visibility explicitly, because a recycled holder may still carry
            // the other state.
            if (isInvite) {
                ((ListHolder) holder).ivCbAddressBookItem.setVisibility(View.VISIBLE);
                if (book.getChecked()) {
                    ((ListHolder) holder).ivCbAddressBookItem.setSelected(true);
                } else {
                    ((ListHolder) holder).ivCbAddressBookItem.setSelected(false);
                }
            } else {
                ((ListHolder) holder).ivCbAddressBookItem.setVisibility(View.GONE);
            }
            // The forced flag picks the check-mark background whether or not isInvite is set. Only
            // non-forced rows have the item background set to white here.
            if (book.getForced()) {
                ((ListHolder) holder).ivCbAddressBookItem.setBackgroundResource(R.drawable.address_book_focus);
            } else {
                ((ListHolder) holder).ivCbAddressBookItem.setBackgroundResource(R.drawable.selector_address_book_check);
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
        }
        if (holder instanceof ChildHolder) {
            ((ChildHolder) holder).tvAddressBookChildNameItem.setText(datas.get(position).getName());
            // Child rows use the same first-row-of-letter rule but ignore isGroup. They show the
            // title only when a department name exists, so it stays hidden on a first row that has
            // no department name.
            if (position == getPositionForSection(firstLetter)) {
                if (!TextUtils.isEmpty(datas.get(position).getDeptName())) {
                    ((ChildHolder) holder).llAddressBookChildTitleItem.setVisibility(View.VISIBLE);
                    ((ChildHolder) holder).tvAddressBookChildTitleItem.setVisibility(View.VISIBLE);
                    ((ChildHolder) holder).tvAddressBookChildTitleItem.setText(datas.get(position).getDeptName());
                } else {
                    ((ChildHolder) holder).llAddressBookChildTitleItem.setVisibility(View.GONE);
                    ((ChildHolder) holder).tvAddressBookChildTitleItem.setVisibility(View.GONE);
                }
            } else {
                ((ChildHolder) holder).llAddressBookChildTitleItem.setVisibility(View.GONE);
                ((ChildHolder) holder).tvAddressBookChildTitleItem.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type value is passed straight through as the view type; onCreateViewHolder
        // handles the values 1 to 5.
        return datas.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // The null check lets the RecyclerView see an empty list before setDatas is called.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Scans linearly from the top and returns the first index whose first letter equals
     * sectionIndex ignoring case, or -1 when none does. It runs for every bound list or child row,
     * so binding cost grows with list length. For example, with letters a, B, b, the input "b"
     * returns 1.
     */
    public int getPositionForSection(String sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            if (sectionIndex.equalsIgnoreCase(datas.get(i).getFirstLetter())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * This holder is used for type 4 rows, and ButterKnife.bind fills its annotated views from
     * itemView.
     */
    class ListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_group_address_book_item)
        LinearLayout llGroupAddressBookItem;
        @BindView(R.id.tv_group_address_book_item)
        TextView tvGroupAddressBookItem;
        @BindView(R.id.cb_address_book_item)
        ImageView ivCbAddressBookItem;
        @BindView(R.id.iv_photo_address_book_item)
        CircleImageView ivPhotoAddressBookItem;
        @BindView(R.id.tv_photo_address_book_item)
        TextView tvPhotoAddressBookItem;
        @BindView(R.id.tv_name_address_book_item)
        TextView tvNameAddressBookItem;

        public ListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This holder is used for both type 1 and type 5 rows.
     */
    class ChildHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_address_book_child_title_item)
        LinearLayout llAddressBookChildTitleItem;
        @BindView(R.id.tv_address_book_child_title_item)
        TextView tvAddressBookChildTitleItem;
        @BindView(R.id.tv_address_book_child_name_item)
        TextView tvAddressBookChildNameItem;

        public ChildHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This holder is used for type 2 rows; binding writes only its title and count texts.
     */
    class StructureHead extends RecyclerView.ViewHolder {

        @BindView(R.id.ic_address_head_structure)
        ImageView icAddressHeadStructure;
        @BindView(R.id.tv_address_head_structure_title)
        TextView tvAddressHeadStructureTitle;
        @BindView(R.id.tv_address_head_structure_count)
        TextView tvAddressHeadStructureCount;

        public StructureHead(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AddressRooms extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.textView4)
        TextView textView4;

        public AddressRooms(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * For this holder, binding writes only the name view.
     */
    class Structure extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_address_structure)
        ImageView ivAddressStructure;
        @BindView(R.id.tv_address_structure_title)
        TextView tvAddressStructureTitle;
        @BindView(R.id.tv_address_structure_name)
        TextView tvAddressStructureName;

        public Structure(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The listener receives the clicked row view and the position that row had when it was last
     * bound.
     */
    public interface OnAddressItemClick {
        void onAddressItemClick(View v, int position);
    }
}
