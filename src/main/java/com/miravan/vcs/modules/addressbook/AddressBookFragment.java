/*
 * Shows the address book in one of eight modes, picked by the "type" fragment argument: the main
 * list, the organisation tree, meeting rooms and search, each in a plain form and a choice form
 * for picking invitees. Each init method builds an AddressBookNewRequest and hands it to the
 * presenter. The matching loadSuccess callback clears listAddressBooks and refills it in place,
 * and the adapter shows that same list. In choice modes, picked invitees live in MailListDaoUtils
 * storage, which is shared by every screen in the flow. Each change is posted on EventBus, and
 * onEvent then reloads the invite strip and flips the matching row. A SendInviteDataMessage ends
 * the flow. The organisation tree keeps a breadcrumb trail in mList that head clicks and the
 * secondary back button trim.
 */
package com.miravan.vcs.modules.addressbook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miravan.vcs.R;
import com.miravan.vcs.data.bean.requestmodel.AddressBookNewRequest;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookBean;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookChildResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookMainResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookRoomsResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.AddressBookSearchResponse;
import com.miravan.vcs.data.bean.resultmodel.RS_AddressBook.DeptBean;
import com.miravan.vcs.data.event.SendInviteDataMessage;
import com.miravan.vcs.modules.addressbook.service.AddressBookNewAdapter;
import com.miravan.vcs.modules.addressbook.service.AddressHeadAdapter;
import com.miravan.vcs.modules.addressbook.service.AddressHeadBean;
import com.miravan.vcs.modules.base.BaseFragment;
import com.miravan.vcs.modules.call.service.InviteParticipantAdapter;
import com.miravan.vcs.modules.other.FragmentHostActivity;
import com.miravan.vcs.util.LogUtil;
import com.miravan.vcs.util.MailListDaoUtils;
import com.miravan.vcs.util.SharedPreferencesUtil;
import com.miravan.vcs.util.Utils;
import com.miravan.vcs.webrtcdemo.util.RtcUtils;
import com.miravan.vcs.widget.ClearEditText;
import com.miravan.vcs.widget.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the presenter and as the click listener for the main list, the invite strip
 * and the breadcrumb strip. It also handles pull-to-refresh callbacks.
 */
public class AddressBookFragment extends BaseFragment implements AddressBookFrContract.AddressBookFrView,
        AddressBookNewAdapter.OnAddressItemClick,
        InviteParticipantAdapter.OnInviteItemClick, AddressHeadAdapter.OnHeadItemClick,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * 主界面(人)
     */
    public static final int TYPE_MAIN = 1;
    /**
     * Each even constant is the choice form of the odd constant before it. Choice forms turn on
     * row selection with adapterAddress.setInvite(true), and all but TYPE_SEARCH_CHOICE also show
     * the invite strip.
     */
    public static final int TYPE_MAIN_CHOICE = 2;
    /**
     * 组织结构
     */
    public static final int TYPE_STRUCTURE = 3;
    /**
     * Opened from a department row of a TYPE_MAIN_CHOICE screen. On SendInviteDataMessage it only
     * finishes its activity.
     */
    public static final int TYPE_STRUCTURE_CHOICE = 4;
    /**
     * 会议室
     */
    public static final int TYPE_ROOM = 5;
    /**
     * Opened from the rooms row of a main screen. loadSuccessRooms pre-checks stored invitees only
     * in the choice form.
     */
    public static final int TYPE_ROOM_CHOICE = 6;
    /**
     * 搜索
     */
    public static final int TYPE_SEARCH = 7;
    /**
     * Opened from the search row of any mode except TYPE_MAIN, with the confirm label as
     * rightName.
     */
    public static final int TYPE_SEARCH_CHOICE = 8;

    /**
     * Holds the eight mode constants in numeric order.
     */
    private int[] listTypes = new int[]{TYPE_MAIN, TYPE_MAIN_CHOICE,
            TYPE_STRUCTURE, TYPE_STRUCTURE_CHOICE, TYPE_ROOM, TYPE_ROOM_CHOICE, TYPE_SEARCH, TYPE_SEARCH_CHOICE};

    /**
     * 构架
     */
    public static final int ADDRESSBOOK_LIST_TYPE_STRUCTURE_MAIN = 1;
    /**
     * Row type of the company row that loadSuccessChild adds at the root level. onAddressItemClick
     * has no case for it, so tapping that row does nothing.
     */
    public static final int ADDRESSBOOK_LIST_TYPE_STRUCTURE_IN = 2;
    /**
     * 会议室
     */
    public static final int ADDRESSBOOK_LIST_TYPE_ROOMS = 3;
    /**
     * 信息
     */
    public static final int ADDRESSBOOK_LIST_TYPE_PERSON = 4;


    /**
     * 部门层级
     */
    public static final int ADDRESSBOOK_LIST_TYPE_CHILD = 5;

    /**
     * Main vertical list, backed by adapterAddress over listAddressBooks.
     */
    @BindView(R.id.rcv_address_book_fg)
    RecyclerView rcvAddressBookFg;

    /**
     * The swipe gesture is turned off in initRecycleView. The indicator is only shown from code,
     * in onResume and onHiddenChanged, and every load callback hides it again.
     */
    @BindView(R.id.swipe_address_book_ac)
    SwipeRefreshLayout swipeAddressBookAc;

    /**
     * Search entry row. initMainData makes it visible, and a click opens a separate screen in a
     * search mode.
     */
    @BindView(R.id.ll_search_address_book_fg)
    LinearLayout llSearchAddressBookFg;

    @BindView(R.id.et_add_search)
    ClearEditText etAddSearch;

    /**
     * Search bar shown only in the two search modes, where the title bar is hidden.
     */
    @BindView(R.id.ll_search_top_address_book_fg)
    LinearLayout llSearchTopAddressBookFg;

    @BindView(R.id.tv_cancel_add_search)
    TextView tvCancelAddSearch;

    @BindView(R.id.bt_add_refresh)
    Button btAddRefresh;

    @BindView(R.id.bt_add_jumb)
    Button btAddJumb;

    @BindView(R.id.bt_add_item)
    Button btAddItem;

    /**
     * Horizontal breadcrumb strip, backed by mList through adapterHead.
     */
    @BindView(R.id.rcv_address_book_top_fg)
    RecyclerView rcvAddressBookTopFg;

    /**
     * Invite strip container. It is made visible for main, structure and room choice modes.
     */
    @BindView(R.id.ll_invite_list_fg)
    LinearLayout llInviteListFg;

    @BindView(R.id.rcv_invite_list_fg)
    RecyclerView rcvInviteListFg;

    /**
     * Labelled rightText followed by the invitee count in brackets. Its click follows the same
     * rule as the title action.
     */
    @BindView(R.id.bt_invite_ensure_fg)
    Button btInviteEnsure;

    private AddressBookNewAdapter adapterAddress;

    private InviteParticipantAdapter adapterInvite;

    private AddressHeadAdapter adapterHead;

    /**
     * Breadcrumb trail. Index 0 is the root level (mEntId, or the company when mEntId is empty),
     * and each later entry is a nested department holding its child id.
     */
    private List<AddressHeadBean> mList;

    /**
     * Copy of every stored invitee, reloaded by initInviteData. It is also the data list of
     * adapterInvite, so it is cleared and refilled, never replaced.
     */
    private List<AddressBookBean> listInvite;

    /**
     * The same list object given to adapterAddress. Load callbacks clear and refill it so the
     * adapter keeps seeing it.
     */
    private List<AddressBookBean> listAddressBooks;
    private AddressBookFrPresenter presenter;

    /**
     * Overwritten from the "type" argument in initViews. It drives click routing, refresh,
     * pre-checking and what SendInviteDataMessage does.
     */
    private int mType = TYPE_MAIN;

    /**
     * The four choice modes. setRightActionText shows the title action only when mType is one of
     * them.
     */
    private ArrayList<Integer> listChoice;
    /**
     * Set by any row click. onResume then reloads, so the list is fresh on return from a screen
     * opened from a row.
     */
    private boolean canRefresh = false;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_address_book;
    }

    @Override
    protected void initInjector() {

    }

    /**
     * Sent as cid on every request. It is forced to an empty string when the argument is missing.
     */
    private String mCid = "";
    /**
     * Root id for the organisation tree. When it is non-empty it is also the first breadcrumb.
     */
    private String mEntId = "";

    @Override
    protected void initViews() {
        titleBar.setImmersive(true);//是否沉浸状态栏
        titleBar.setTitle("通讯录");
        titleBar.setTitleColor(getResources().getColor(R.color.white));
        titleBar.setActionTextColor(ContextCompat.getColor(mContext, R.color.white));
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In TYPE_MAIN the left button does nothing. Every other mode closes the host
                // activity, and TYPE_MAIN_CHOICE first wipes the stored invitees so an abandoned
                // selection is not kept.
                if (mType != TYPE_MAIN) {
                    if (mType == TYPE_MAIN_CHOICE) {
                        deleteAllData();
                    }
                    getActivity().finish();
                }
            }
        });

        titleBar.setLeftNewImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the breadcrumb one level up. With three entries the position is 1. With
                // a single entry it is -1, which makes navigationLogicHandle close the screen.
                int position = mList.size() - 2;
                navigationLogicHandle(false, position);
            }
        });
        rcvAddressBookTopFg.setVisibility(View.VISIBLE);
        // Created before any init method runs, because each one sends its request through the
        // presenter.
        presenter = new AddressBookFrPresenter(this);
        //判断类型，再显示不同的数据
        Bundle arguments = getArguments();

        // Must be filled before initRightTextAction, because setRightActionText checks it.
        listChoice = new ArrayList<>();
        listChoice.add(TYPE_MAIN_CHOICE);
        listChoice.add(TYPE_STRUCTURE_CHOICE);
        listChoice.add(TYPE_SEARCH_CHOICE);
        listChoice.add(TYPE_ROOM_CHOICE);

        // initRecycleView creates mList and the adapters, so it has to run before the argument
        // branch below adds the root breadcrumb and calls setInvite.
        initRecycleView();
        initSearchFunction();
        if (arguments != null) {
            int type = arguments.getInt("type", TYPE_MAIN);
            mType = type;
            mCid = arguments.getString("addressBookCid");
            mEntId = arguments.getString("addressBookEntId");
            String addressBookGroupName = arguments.getString("addressBookGroupName");
            // The root breadcrumb is seeded only when a department id is passed, which happens
            // when the screen is opened from a department row.
            if (!TextUtils.isEmpty(mEntId)) {
                mList.add(new AddressHeadBean(addressBookGroupName, mEntId));
            }
            if (TextUtils.isEmpty(mCid)) {
                mCid = "";
            }

            // textAction must exist before initInviteData, because initInviteData relabels it
            // through setRightActionText.
            initRightTextAction(arguments);
            // Loads invitees already stored by earlier screens of the flow, so counts and checks
            // carry across screens.
            initInviteData();
            String title = arguments.getString("FragmentTitle");
            if (!TextUtils.isEmpty(title)) {
                titleBar.setTitle(title);
            }
            // Search modes load nothing here. Their first request is sent by the text watcher.
            switch (type) {
                case TYPE_MAIN:
                    initMainData();
                    break;

                case TYPE_MAIN_CHOICE:
                    RtcUtils.requestPermissions(mContext);
                    initMainData();
                    titleBar.setLeftImageResource(R.drawable.ic_close_white);
                    titleBar.setLeftNewImageResource(R.drawable.arrow_left);
                    adapterAddress.setInvite(true);
                    llInviteListFg.setVisibility(View.VISIBLE);
                    break;

                case TYPE_STRUCTURE:
                    initStructure();
                    titleBar.setLeftNewImageResource(R.drawable.arrow_left);
                    break;

                case TYPE_STRUCTURE_CHOICE:
                    initStructure();
                    titleBar.setLeftImageResource(R.drawable.ic_close_white);
                    titleBar.setLeftNewImageResource(R.drawable.arrow_left);
                    adapterAddress.setInvite(true);
                    llInviteListFg.setVisibility(View.VISIBLE);
                    break;

                case TYPE_ROOM:
                    initAddressRooms();
                    titleBar.setLeftImageResource(R.drawable.ic_back);
                    break;

                case TYPE_ROOM_CHOICE:
                    initAddressRooms();
                    titleBar.setLeftImageResource(R.drawable.ic_close_white);
                    adapterAddress.setInvite(true);
                    llInviteListFg.setVisibility(View.VISIBLE);
                    break;

                case TYPE_SEARCH:
                    titleBar.setVisibility(View.GONE);
                    llSearchTopAddressBookFg.setVisibility(View.VISIBLE);
                    break;

                case TYPE_SEARCH_CHOICE:
                    titleBar.setVisibility(View.GONE);
                    llSearchTopAddressBookFg.setVisibility(View.VISIBLE);
                    adapterAddress.setInvite(true);
                    break;

                default:
                    break;
            }

        } else {
            // Without arguments the fragment stays in TYPE_MAIN with an empty cid.
            initMainData();
        }
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecycleView() {
        // Each list needs its own LayoutManager instance, because a RecyclerView throws if it is
        // given a manager already attached to another one.
        rcvAddressBookFg.setLayoutManager(new LinearLayoutManager(mContext));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

        rcvAddressBookTopFg.setLayoutManager(linearLayoutManager);
        rcvInviteListFg.setLayoutManager(linearLayoutManager2);

        swipeAddressBookAc.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW);
        swipeAddressBookAc.setOnRefreshListener(this);
        swipeAddressBookAc.setEnabled(false);

        // These three lists are handed to the adapters here. Later code mutates them in place so
        // the adapters keep the same references.
        mList = new ArrayList<>();
        listInvite = new ArrayList<>();
        listAddressBooks = new ArrayList<>();

        adapterAddress = new AddressBookNewAdapter(mContext);
        adapterHead = new AddressHeadAdapter(mList);
        adapterAddress.setDatas(listAddressBooks);

        adapterInvite = new InviteParticipantAdapter(mContext);
        adapterInvite.setDatas(listInvite);

        rcvAddressBookFg.setAdapter(adapterAddress);
        rcvAddressBookTopFg.setAdapter(adapterHead);
        rcvInviteListFg.setAdapter(adapterInvite);

        adapterAddress.setOnAddressItemClick(this);
        adapterInvite.setOnInviteItemClick(this);
        adapterHead.setOnHeadItemClick(this);
    }

    private void initSearchFunction() {
        //搜索监听
        etAddSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text sends no request, so clearing the box leaves the last results on
                // screen.
                String data = s.toString();
                if (!TextUtils.isEmpty(data)) {
                    // Each non-empty change sends its own search request, so typing "abc" sends
                    // three requests.
                    initSearchData(data);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private String rightText;

    private TitleBar.TextAction textAction;

    private void initRightTextAction(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        // Base of every count label. For example, with rightText R and two invitees the label
        // becomes R(2).
        rightText = arguments.getString("rightName");

        // Starts with a count of zero. initInviteData replaces it right away with the stored
        // count.
        textAction = new TitleBar.TextAction(rightText + "(0)") {
            @Override
            public void performAction(View view) {
                // When rightText is the literal confirm label (the one search screens receive),
                // the message is posted even with no invitees. Otherwise an empty selection shows
                // a toast and stops.
                if ("确定".equals(rightText)) {

                } else {
                    if (listInvite.size() == 0) {
                        Utils.showToastShort(mContext, "请选择参会者");
                        return;
                    }
                }
                // EventBus delivers this to closeActivityAndSendData on every instance of this
                // fragment that is still registered, so the screens of a choice flow react
                // together.
                EventBus.getDefault().post(new SendInviteDataMessage());
            }
        };
        setRightActionText(rightText);
    }

    private void setRightActionText(String childName) {
        // Removing all actions first keeps repeated relabels from stacking duplicate actions in
        // the title bar.
        if (listChoice.contains(mType)) {
            titleBar.removeAllActions();
            textAction.setText(childName);
            titleBar.addAction(textAction);
        }
    }

    private void initInviteData() {
        listInvite.clear();
        // Storage is the shared record of invitees, so the strip is rebuilt from it rather than
        // patched.
        listInvite.addAll(MailListDaoUtils.queryMailAll());
        adapterInvite.notifyDataSetChanged();
        setRightActionText(rightText + "(" + listInvite.size() + ")");
        btInviteEnsure.setText(rightText + "(" + listInvite.size() + ")");
    }

    public void initMainData() {
        // Guards against a null bound view. When it is null, nothing is requested.
        if (llSearchAddressBookFg != null) {
            llSearchAddressBookFg.setVisibility(View.VISIBLE);

            // The enterprise id comes from the stored login info and is sent as a string with the
            // current cid.
            int entId = SharedPreferencesUtil.getUserLoginInfo().getEntId();
            AddressBookNewRequest request = new AddressBookNewRequest();
            request.setEntId(entId + "");
            request.setCid(mCid);
            // The answer arrives in loadSuccessMain or loadError.
            presenter.getAddressBookMain(request);
        }
    }

    /**
     * 组织结构 初始化
     */
    private void initStructure() {
        // mEntId may be empty. loadSuccessChild then treats the answer as the enterprise root.
        initChild(mEntId);
    }

    /**
     * 组织结构 数据刷新
     */
    private void initChild(String id) {
        // Records which level was asked for, so loadSuccessChild can spot the root and onRefresh
        // can reload the current level. Search stores its query in the same field.
        requestParam = id;
        AddressBookNewRequest request = new AddressBookNewRequest();
        request.setEntId(id);
        request.setCid(mCid);
        presenter.getAddressBookChild(request);
    }

    /**
     * 初始化会议室
     */
    private void initAddressRooms() {
        int entId = SharedPreferencesUtil.getUserLoginInfo().getEntId();
        AddressBookNewRequest request = new AddressBookNewRequest();
        request.setEntId(entId + "");
        request.setCid(mCid);
        presenter.getAddressRooms(request);
    }

    /**
     * 搜索 初始化
     *
     * @param data
     */
    private void initSearchData(String data) {
        // Stored so that onRefresh can run the same query again.
        requestParam = data;
        AddressBookNewRequest request = new AddressBookNewRequest();
        request.setQueryKey(data);
        request.setCid(mCid);
        presenter.getAddressSearch(request);
        adapterAddress.setGroup(false);
    }


    /**
     * 加载完成的数据添加到这个对象中，然后数据刷新适配器
     *
     * @param name
     * @param deptName
     * @param type
     */
    private void addAddressBookBean(String name, String deptName, int type) {
        // Builds a row with only type, name and section text, and no id or position. Click
        // handling for these rows therefore relies on the type alone.
        AddressBookBean bean = new AddressBookBean();
        bean.setType(type);
        bean.setDeptName(deptName);
        bean.setName(name);
        listAddressBooks.add(bean);
    }

    /**
     * 全局刷新
     */
    @Override
    public void onRefresh() {
        // Reloads whatever the current mode shows. For the organisation tree that is the deepest
        // level requested.
        switch (mType) {
            case TYPE_MAIN:
            case TYPE_MAIN_CHOICE:
                initMainData();
                break;

            case TYPE_STRUCTURE:
            case TYPE_STRUCTURE_CHOICE:

                // A single breadcrumb means the screen is at the root. Otherwise requestParam
                // holds the id of the last department requested.
                if (mList.size() == 1) {
                    initStructure();
                } else {
                    initChild(requestParam);
                }
                break;

            case TYPE_ROOM:
            case TYPE_ROOM_CHOICE:
                initAddressRooms();
                break;

            case TYPE_SEARCH:
            case TYPE_SEARCH_CHOICE:
                initSearchData(requestParam);
                break;

            default:
                initMainData();
                break;
        }
    }

    @OnClick({R.id.bt_add_jumb, R.id.bt_add_item, R.id.bt_add_refresh,
            R.id.ll_search_address_book_fg,
            R.id.bt_invite_ensure_fg, R.id.tv_cancel_add_search})
    public void onClickButton(View view) {
        // The bundle and intent are used only by the search row case.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(mContext, FragmentHostActivity.class);
        switch (view.getId()) {
            case R.id.bt_add_refresh:
                break;

            case R.id.bt_add_item:

                break;

            case R.id.bt_add_jumb:

                break;

            // Cancel in the search bar closes the search screen.
            case R.id.tv_cancel_add_search:
                getActivity().finish();
                break;
            case R.id.ll_search_address_book_fg:
                // Only TYPE_MAIN opens a plain search. Every other mode opens the choice form with
                // the confirm label, so picks made in search go into the shared invite storage.
                if (mType == TYPE_MAIN) {
                    bundle.putInt("type", TYPE_SEARCH);
                } else {
                    bundle.putInt("type", TYPE_SEARCH_CHOICE);
                    bundle.putString("rightName", "确定");
                }
                bundle.putString("FragmentTitle", "搜索");
                bundle.putString("addressBookCid", mCid);
                // The new screen gets the bundle as its fragment arguments. initViews reads the
                // same keys: type, rightName, FragmentTitle and addressBookCid.
                intent.putExtra(FragmentHostActivity.KEY_FRAGMENT_ID, FragmentHostActivity.FRAGMENT_ID_ADRESS);
                intent.putExtra(FragmentHostActivity.KEY_FRAGMENT_ARG, bundle);
                startActivity(intent);
                break;

            case R.id.bt_invite_ensure_fg:
                // Same empty-selection rule as the title action in initRightTextAction.
                if ("确定".equals(rightText)) {

                } else {
                    if (listInvite.size() == 0) {
                        Utils.showToastShort(mContext, "请选择参会者");
                        return;
                    }
                }
                EventBus.getDefault().post(new SendInviteDataMessage());
                break;
            default:
                break;
        }
    }

    /**
     * @param view
     * @param position
     */
    @Override
    public void onAddressItemClick(View view, int position) {
        canRefresh = true;
        Bundle bundle = new Bundle();
        Intent intent = new Intent(mContext, FragmentHostActivity.class);
        // The row type was assigned by whichever load callback built the list.
        switch (listAddressBooks.get(position).getType()) {
            case ADDRESSBOOK_LIST_TYPE_STRUCTURE_MAIN:
                // Department rows of this type come only from loadSuccessMain. The choice form
                // forwards rightText so the next screen keeps the same label.
                if (mType == TYPE_MAIN) {
                    bundle.putInt("type", TYPE_STRUCTURE);
                } else if (mType == TYPE_MAIN_CHOICE) {
                    bundle.putInt("type", TYPE_STRUCTURE_CHOICE);
                    bundle.putString("rightName", rightText);
                }
                bundle.putString("FragmentTitle", "组织架构");
                bundle.putString("addressBookCid", mCid);
                // getPosition holds the department id set in loadSuccessMain. The next screen uses
                // it as its mEntId and root breadcrumb.
                bundle.putString("addressBookEntId", listAddressBooks.get(position).getPosition());//部门id
                bundle.putString("addressBookGroupName", listAddressBooks.get(position).getName());//部门name

                intent.putExtra(FragmentHostActivity.KEY_FRAGMENT_ID, FragmentHostActivity.FRAGMENT_ID_ADRESS);
                intent.putExtra(FragmentHostActivity.KEY_FRAGMENT_ARG, bundle);
                startActivity(intent);
                break;

            case ADDRESSBOOK_LIST_TYPE_PERSON:
                AddressBookBean bean = listAddressBooks.get(position);
                // In choice modes a tap toggles the invite. A checked row is deleted from storage
                // by its id, and an unchecked one is inserted. Plain modes open a detail screen
                // with the serialized bean.
                if (mType == TYPE_MAIN_CHOICE ||
                        mType == TYPE_STRUCTURE_CHOICE ||
                        mType == TYPE_ROOM_CHOICE ||
                        mType == TYPE_SEARCH_CHOICE) {
                    // The checked flag is not changed here. notifyInviteItem posts the bean, and
                    // onEvent flips every row with the same userId.
                    if (bean.getIsChecked()) {
                        notifyInviteItem(false, bean);
                    } else {
                        notifyInviteItem(true, bean);
                    }
                    adapterAddress.notifyDataSetChanged();
                } else {
                    Intent intent1 = new Intent(mContext, AddressBookActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("addressBookBean", bean);
                    intent1.putExtras(bundle1);
                    startActivity(intent1);
                }
                break;

            // The rooms row is added only in main modes, so only those two mType values get a type
            // put in the bundle.
            case ADDRESSBOOK_LIST_TYPE_ROOMS:
                if (mType == TYPE_MAIN) {
                    bundle.putInt("type", TYPE_ROOM);
                } else if (mType == TYPE_MAIN_CHOICE) {
                    bundle.putInt("type", TYPE_ROOM_CHOICE);
                    bundle.putString("rightName", rightText);
                }
                bundle.putString("FragmentTitle", "会议室");
                bundle.putString("addressBookCid", mCid);
                intent.putExtra(FragmentHostActivity.KEY_FRAGMENT_ID, FragmentHostActivity.FRAGMENT_ID_ADRESS);
                intent.putExtra(FragmentHostActivity.KEY_FRAGMENT_ARG, bundle);
                startActivity(intent);
                break;

            // Child departments are browsed inside the same screen. The department is pushed onto
            // the breadcrumb trail, the strip scrolls to it, and its members and subdepartments
            // are requested.
            case ADDRESSBOOK_LIST_TYPE_CHILD:
                titleBar.setLeftImageResource(R.drawable.ic_close_white);
                rcvAddressBookTopFg.setVisibility(View.VISIBLE);
                mList.add(new AddressHeadBean(listAddressBooks.get(position).getName(),
                        listAddressBooks.get(position).getPosition()));
                adapterHead.notifyDataSetChanged();
                rcvAddressBookTopFg.smoothScrollToPosition(mList.size() - 1);
                initChild(listAddressBooks.get(position).getPosition());
                break;

            default:
                break;
        }
    }

    /**
     * 邀请参会者item点击事件
     *
     * @param view
     * @param adapterPosition
     */
    @Override
    public void onInviteItemClick(View view, int adapterPosition) {
        // A tap on a chip in the invite strip always removes that invitee. onEvent then rebuilds
        // the strip and unchecks the row.
        notifyInviteItem(false, listInvite.get(adapterPosition));
    }

    /**
     * head点击事件
     *
     * @param view
     * @param position
     */
    @Override
    public void onHeadItemClick(View view, int position) {
        // Passes the tapped breadcrumb index on to navigationLogicHandle.
        navigationLogicHandle(true, position);
    }


    /**
     * 返回逻辑
     *
     * @param isHead
     * @param position
     */
    private void navigationLogicHandle(boolean isHead, int position) {

        LogUtil.i("aaa", "onHeadItemClick == " + position);

        // Reached only from the secondary back button with one breadcrumb or none. It leaves the
        // screen, and the main choice form first clears stored invitees.
        if (position < 0) {
            if (mType == TYPE_MAIN_CHOICE) {
                deleteAllData();
            }
            getActivity().finish();
            return;
        }

        // Position 0 is the root breadcrumb, so every later one is dropped and the root level is
        // reloaded.
        if (position == 0) {
            // With four entries, index 1 is removed three times, leaving only the root.
            // initStructure then asks again for mEntId.
            while (mList.size() >= 2) {
                mList.remove(1);
            }
            initStructure();
        } else {
            // The target id is read before trimming, which is safe because only later entries are
            // removed. With four entries and position 1, the department at index 1 is requested
            // and indexes 3 and 2 are dropped.
            initChild(mList.get(position).getChildId());
            for (int i = mList.size() - 1; i > position; i--) {
                mList.remove(i);
            }
        }
        adapterHead.notifyDataSetChanged();
    }

    /**
     * Storage is updated first and the bean is posted after, so each subscribed instance reloads
     * an up-to-date invite list in onEvent.
     */
    private void notifyInviteItem(boolean isAdd, AddressBookBean bean) {
        if (isAdd) {
            MailListDaoUtils.insertMailBean(bean);
        } else {
            // Deletion uses getId, which setSelectItemChected copies from the stored record onto
            // the row.
            MailListDaoUtils.deleteMailBean(bean.getId());
        }
        EventBus.getDefault().post(bean);
    }

    /**
     * 监听数据刷新
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressBookBean bean) {
        // Reloads the strip from storage, then flips, rather than sets, the checked flag of every
        // row with the same userId. Each event therefore toggles a matching row once.
        initInviteData();
        for (int i = 0; i < listAddressBooks.size(); i++) {
            if (bean.getUserId() == listAddressBooks.get(i).getUserId()) {
                listAddressBooks.get(i).setChecked(!listAddressBooks.get(i).getIsChecked());
                adapterAddress.notifyItemChanged(i);
            }
        }
    }

    /**
     * 接收发送邀请数据的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivityAndSendData(SendInviteDataMessage data) {
        // Posted by the title action or the confirm button of any instance.
        sendInviteDataBack();
    }

    /**
     * 完成邀请参会者
     */
    private void sendInviteDataBack() {
        // The storage is cleared, but listInvite was already copied out of it in initInviteData.
        // The returned "inviteList" still holds the selection, returned with RESULT_OK.
        if (mType == TYPE_MAIN_CHOICE) {
            deleteAllData();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("inviteList", (Serializable) listInvite);
            intent.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();

        } else if (mType == TYPE_STRUCTURE_CHOICE || mType == TYPE_ROOM_CHOICE) {
            getActivity().finish();
        }
    }

    private void deleteAllData() {
        MailListDaoUtils.deleteMailAll();
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views to the layout from the base class. It also registers for
        // EventBus so onEvent and closeActivityAndSendData get events. onDestroyView undoes both.
        unbinder = ButterKnife.bind(this, myView);
        EventBus.getDefault().register(this);
        return myView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with data is handled, and its "inviteList" is only logged.
        if (requestCode == 1001 && data != null) {
            List<AddressBookBean> list = (List<AddressBookBean>) data
                    .getExtras()
                    .getSerializable("inviteList");
            LogUtil.i("aaa", list.toString());
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.i("aaa", "AddressBookFragment  onHiddenChanged" + hidden);
        // Each time the fragment is shown again it shows the indicator and reloads the current
        // mode.
        if (!hidden) {
            swipeAddressBookAc.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only after a row click has set canRefresh.
        if (canRefresh) {
            swipeAddressBookAc.setRefreshing(true);
            onRefresh();
        }
    }

    /**
     * Last department id requested by initChild, or last query sent by initSearchData.
     */
    private String requestParam;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void setPresenter(AddressBookFrContract.AdddressBookFrPresenter presenter) {

    }

    /**
     * 通讯录主界面刷新
     *
     * @param bean
     */
    @Override
    public void loadSuccessMain(AddressBookMainResponse bean) {
        // The list is rebuilt in this order: departments ("@"), members ("$"), the rooms row in
        // main modes, then favourites ("%").
        swipeAddressBookAc.setRefreshing(false);
        listAddressBooks.clear();

        //先添加部门数据
        if (bean.data.getDepts() != null) {
            for (DeptBean deptBean : bean.data.getDepts()) {
                AddressBookBean addressBookBean = new AddressBookBean();
                // A department named D with a total of 12 is shown as "D (12)".
                addressBookBean.setName(deptBean.getDeptName() + " (" + deptBean.getTotalNumber() + ")");
                addressBookBean.setType(ADDRESSBOOK_LIST_TYPE_STRUCTURE_MAIN);
                addressBookBean.setFirstLetter("@");
                // The section text of every department row is the company with its total; for
                // example, company C with 40 people gives "C(40)".
                addressBookBean.setDeptName(bean.data.getCompany() + "(" + bean.data.getTotalNumber() + ")");
                addressBookBean.setPosition(deptBean.getDeptId());//部门id
                listAddressBooks.add(addressBookBean);
            }
        }

        //然后添加个人的数据，添加在部门下面
        if (bean.data.getUsers() != null) {
            for (AddressBookBean addressBookBean : bean.data.getUsers()) {
                addressBookBean.setType(ADDRESSBOOK_LIST_TYPE_PERSON);
                addressBookBean.setFirstLetter("$");
                addressBookBean.setDeptName("部门成员");
                listAddressBooks.add(addressBookBean);
            }
        }

        //单独添加会议室
        if (mType == TYPE_MAIN || mType == TYPE_MAIN_CHOICE) {
            // The rooms row is added only when this screen is a main screen.
            addAddressBookBean("会议室", "", ADDRESSBOOK_LIST_TYPE_ROOMS);
        }

        //然后添加个人收藏的数据，添加在最下面
        for (AddressBookBean addressBookBean : bean.data.getCollect()) {
            addressBookBean.setType(ADDRESSBOOK_LIST_TYPE_PERSON);
            addressBookBean.setFirstLetter("%");
            addressBookBean.setDeptName("个人收藏");
            listAddressBooks.add(addressBookBean);
        }

        // Rows already stored as invitees are pre-checked, and their stored ids are copied onto
        // them.
        if (mType == TYPE_MAIN_CHOICE) {
            setSelectItemChected(listAddressBooks);
            adapterInvite.notifyDataSetChanged();
        }
        adapterAddress.notifyDataSetChanged();
    }

    /**
     * 部门层级数据刷新
     *
     * @param bean
     */
    @Override
    public void loadSuccessChild(AddressBookChildResponse bean) {
        // The list is rebuilt as the company row (root only), then members, then subdepartments.
        swipeAddressBookAc.setRefreshing(false);
        listAddressBooks.clear();

        // An empty requestParam means the request was for the enterprise root, because mEntId was
        // empty. Only in that case are the company row and, when none exists yet, a root
        // breadcrumb added.
        if (TextUtils.isEmpty(requestParam)) {
            addAddressBookBean(bean.data.getCompany(), "共" +
                    bean.data.getTotalNumber() + "人", ADDRESSBOOK_LIST_TYPE_STRUCTURE_IN);
            if (mList.isEmpty()) {
                // The root breadcrumb is named after the company row and uses getLongNumber as its
                // id. It is added only when the trail is still empty.
                mList.add(new AddressHeadBean(listAddressBooks.get(0).getName(), bean.data.getLongNumber()));
            }
        }

        //先添加部门成员
        if (bean.data.getUsers() != null) {
            for (AddressBookBean addressBookBean : bean.data.getUsers()) {
                addressBookBean.setType(ADDRESSBOOK_LIST_TYPE_PERSON);
                addressBookBean.setFirstLetter("$");
                addressBookBean.setDeptName("部门成员");
                listAddressBooks.add(addressBookBean);
            }
        }

        //然后添加下级部门，添加在成员下面
        if (bean.data.getDepts() != null) {
            for (DeptBean deptBean : bean.data.getDepts()) {
                AddressBookBean addressBookBean = new AddressBookBean();
                addressBookBean.setName(deptBean.getDeptName() + " (" + deptBean.getTotalNumber() + ")");
                // Subdepartments use the child row type, so a tap navigates in place instead of
                // opening a new screen.
                addressBookBean.setType(ADDRESSBOOK_LIST_TYPE_CHILD);
                addressBookBean.setFirstLetter("@");
                addressBookBean.setDeptName("");
                addressBookBean.setPosition(deptBean.getDeptId());
                listAddressBooks.add(addressBookBean);
            }
        }

        TextUtils.isEmpty(bean.data.getLongName());

        // Pre-checks stored invitees only in the structure choice form.
        if (mType == TYPE_STRUCTURE_CHOICE) {
            setSelectItemChected(listAddressBooks);
            adapterInvite.notifyDataSetChanged();
        }
        adapterAddress.notifyDataSetChanged();
    }

    /**
     * 会议室刷新
     *
     * @param bean
     */
    @Override
    public void loadSuccessRooms(AddressBookRoomsResponse bean) {
        swipeAddressBookAc.setRefreshing(false);
        listAddressBooks.clear();

        if (bean.data != null) {
            for (AddressBookBean roomBean : bean.data) {
                // Rooms reuse the person row type, so a tap selects them or opens the detail
                // screen just like a person.
                roomBean.setType(ADDRESSBOOK_LIST_TYPE_PERSON);
                roomBean.getName();
                roomBean.setFirstLetter("$");
                roomBean.setDeptName("会议室");
                roomBean.setAddressbookType(1);
                listAddressBooks.add(roomBean);
            }
        }

        if (mType == TYPE_ROOM_CHOICE) {
            setSelectItemChected(listAddressBooks);
            adapterInvite.notifyDataSetChanged();
        }
        adapterAddress.notifyDataSetChanged();
    }

    /**
     * 搜索内容加载
     *
     * @param bean
     */
    @Override
    public void loadSuccessSearch(AddressBookSearchResponse bean) {
        swipeAddressBookAc.setRefreshing(false);
        listAddressBooks.clear();

        // Search puts rooms before users and types all of them as person rows. No section text or
        // first letter is set here.
        if (bean.data != null) {
            if (bean.data.getRooms() != null) {
                for (AddressBookBean addressBookBean : bean.data.getRooms()) {
                    addressBookBean.setType(ADDRESSBOOK_LIST_TYPE_PERSON);
                    listAddressBooks.add(addressBookBean);
                }
            }

            if (bean.data.getUsers() != null) {
                for (AddressBookBean addressBookBean : bean.data.getUsers()) {
                    addressBookBean.setType(ADDRESSBOOK_LIST_TYPE_PERSON);
                    listAddressBooks.add(addressBookBean);
                }
            }
        }

        if (mType == TYPE_SEARCH_CHOICE) {
            setSelectItemChected(listAddressBooks);
            adapterInvite.notifyDataSetChanged();
        }
        adapterAddress.notifyDataSetChanged();
    }

    /**
     * 数据加载失败
     *
     * @param e
     */
    @Override
    public void loadError(Throwable e, String msg) {
        // Hides the indicator and reports the error, leaving the current list as it is.
        swipeAddressBookAc.setRefreshing(false);
        Utils.showError(mContext, e, msg);
    }

    /**
     * 初始化列表。 按照 邀请参会者列表 全称选中数据，全称选中
     *
     * @param listAddressBooks
     */
    private void setSelectItemChected(List<AddressBookBean> listAddressBooks) {
        // Rows are matched to invitees by name and user id, so only the same person's row gets
        // checked. The stored id is copied onto the row so that a later
        // deleteMailBean(bean.getId()) removes the stored record.
        for (int i = 0; i < listAddressBooks.size(); i++) {
            // Every row is checked against every invitee. For example, 30 rows and 5 invitees mean
            // 150 comparisons. Rows are only ever set to checked here, never cleared.
            for (int j = 0; j < listInvite.size(); j++) {
                if (listAddressBooks.get(i).getName().equals(listInvite.get(j).getName())
                        && listAddressBooks.get(i).getUserId() == listInvite.get(j).getUserId()) {
                    listAddressBooks.get(i).setChecked(true);
                    listAddressBooks.get(i).setId(listInvite.get(j).getId());
                }
            }
        }
    }
}
