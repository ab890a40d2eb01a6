/*
 * Shows one of four fragments in a single container, chosen by an integer id in the starting
 * intent. An optional bundle in the same intent is given to the fragment as its arguments, and it
 * can also force landscape orientation. A missing id (0) closes the activity at once. The fragment
 * is created only on a fresh start, not on recreation.
 */
package com.miravan.vcs.modules.other;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.miravan.vcs.R;
import com.miravan.vcs.modules.addressbook.AddressBookFragment;
import com.miravan.vcs.modules.base.BaseActivity;
import com.miravan.vcs.modules.chatvote.VoteFragment;
import com.miravan.vcs.modules.fragment_home.VideoListFragment;
import com.miravan.vcs.modules.im.ChatFragment;
import com.miravan.vcs.util.LogUtil;

public class FragmentHostActivity extends BaseActivity {

    /**
     * Intent extra keys. The id is read as an int and the argument extra as a Bundle.
     */
    public static final String KEY_FRAGMENT_ID = "KEY_FRAGMENT_ID";
    public static final String KEY_FRAGMENT_ARG = "KEY_FRAGMENT_ARG";

    /**
     * Valid ids for newFragment. 0 is reserved to mean "no id given".
     */
    public static final int FRAGMENT_ID_CHAT = 101;
    public static final int FRAGMENT_ID_VOTE = 102;
    public static final int FRAGMENT_ID_VIDEO = 103;
    public static final int FRAGMENT_ID_ADRESS = 104;
    private static final String TAG = FragmentHostActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);

        ButterKnife.bind(this);

        // The default 0 covers a missing extra, which the branch below treats as invalid.
        int fragmentId = getIntent().getIntExtra(KEY_FRAGMENT_ID, 0);
        Bundle args = getIntent().getBundleExtra(KEY_FRAGMENT_ARG);

        // The same bundle later becomes the fragment's arguments, so the fragment also sees the
        // landscapeMode key.
        if(args != null && args.getBoolean("landscapeMode", false)) {
            // Only requests landscape when it is not already set, which avoids a redundant
            // orientation request.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (fragmentId == 0) {
            LogUtil.e(TAG, "无效 id");
            finish();
        } else if (savedInstanceState == null) {
            Fragment fragment = newFragment(fragmentId, args);
            // commitNow applies the replace synchronously, so the fragment is attached before
            // onCreate returns.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment)
                    .commitNow();
        }
    }

    /**
     * Maps an id to a new fragment instance and attaches the bundle, when one is given, as its
     * arguments.
     */
    private Fragment newFragment(int fragmentId, Bundle bundle) {
        Fragment fragment;
        switch (fragmentId) {
            case FRAGMENT_ID_CHAT:
                fragment = new ChatFragment();
                break;
            case FRAGMENT_ID_VOTE:
                fragment = new VoteFragment();
                break;
            case FRAGMENT_ID_VIDEO:
                fragment = new VideoListFragment();
                break;
            case FRAGMENT_ID_ADRESS:
                fragment = new AddressBookFragment();
                break;
            default:
                // A nonzero id outside 101 to 104, for example 105, throws here and crashes
                // onCreate.
                throw new IllegalArgumentException();
        }
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }
}
