/*
 * Filters an address-book list, passed in by the starting intent, as the user types. Matches show
 * in a RecyclerView, or an empty-state layout shows when there are none. The full list arrives
 * serialized under "addressBook". On each text change the match list is cleared, refilled through
 * CharacterSearch.search and handed back to the adapter. Tapping a match opens AddressBookActivity
 * with that entry. Cancel finishes the activity.
 */
package com.miravan.vcs.modules.addressbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookBean;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.fragment_home.CharacterSearch;
import com.miravan.vcs.modules.fragment_home.service.AddressBookAdapter;
import com.miravan.vcs.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressBookSearchActivity extends BaseActivity implements AddressBookAdapter.OnItemClickListener {
    @BindView(R.id.et_add_search)
    EditText etAddSearch;

    @BindView(R.id.tv_cancel_add_search)
    TextView tvCancelAddSearch;
    @BindView(R.id.rcv_add_search)
    RecyclerView rcvAddSearch;

    @BindView(R.id.ll_empty_add_search)
    LinearLayout llEmptyAddSearch;

    /**
     * The full list being searched; it is replaced by the intent's list when the extras carry one.
     */
    private List<AddressBookBean> bookBeanList;
    /**
     * The matches currently shown; adapter positions index this list, not the full one.
     */
    private List<AddressBookBean> bookBeanListSearched;

    private AddressBookAdapter adapter;//地址薄适配器


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book_search);
        ButterKnife.bind(this);


        // Starts empty so the screen still works when the intent brings no extras.
        bookBeanList = new ArrayList<>();

        bookBeanListSearched = new ArrayList<>();

        rcvAddSearch.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressBookAdapter(mContext);

        // The adapter is given the still-empty match list, so nothing shows until the user types.
        adapter.setDatas(bookBeanListSearched);
        adapter.setOnItemClickListener(this);
        rcvAddSearch.setAdapter(adapter);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                // The caller must put a serializable List of AddressBookBean under "addressBook"
                // for the cast to hold.
                bookBeanList = (List<AddressBookBean>) bundle.getSerializable("addressBook");
            }
        }


        etAddSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Cleared first so matches from the previous keystroke are not carried into this
                // search, which receives the list as its output argument.
                bookBeanListSearched.clear();

                String search = s.toString();

                // The returned list replaces the field, so it may be a different object from the
                // one the adapter holds.
                bookBeanListSearched = CharacterSearch.search(search, bookBeanList, bookBeanListSearched);
                LogUtil.i("aaa", bookBeanListSearched.toString());


                // The adapter is given the returned list again, so it and onItemClick use the same
                // list.
                adapter.setDatas(bookBeanListSearched);

                adapter.notifyDataSetChanged();

                if (!(search == null)) {


                    // For example, if the typed text matches no entry, the size is 0: the list is
                    // hidden and the empty layout is shown. One match reverses this.
                    if (bookBeanListSearched.size() == 0) {

                        rcvAddSearch.setVisibility(View.GONE);
                        llEmptyAddSearch.setVisibility(View.VISIBLE);
                    } else {
                        rcvAddSearch.setVisibility(View.VISIBLE);
                        llEmptyAddSearch.setVisibility(View.GONE);
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick(R.id.tv_cancel_add_search)
    public void OnClickCancel(View view) {
        finish();
    }


    @Override
    public void onItemClick(View view, int position) {

        // The position comes from the adapter, which shows bookBeanListSearched, so it must index
        // that list and not bookBeanList.
        AddressBookBean bookBean = bookBeanListSearched.get(position);
        Intent intent = new Intent(mContext, AddressBookActivity.class);
        Bundle bundle = new Bundle();
        // The chosen entry is passed on serialized under the key "addressBookBean".
        bundle.putSerializable("addressBookBean", bookBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
