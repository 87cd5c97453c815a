/*
 * Inflates the data-binding layout and wires each entry with OnNoDoubleClickListener. Every entry
 * but the login button goes through checkLogin, which returns false and opens LoginActivity for a
 * result (request code 1) when UserInfo reports no login. updateUser redraws the header from the
 * static UserInfo state and asks the server for the unread count. It runs from onResume and
 * onHiddenChanged whenever the tab is visible, so a finished login shows up when the tab returns.
 */
package com.valvovik.publicwelfare.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.base.BaseFragment;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.ArticleViewHistoryActivity;
import com.valvovik.publicwelfare.activity.EditPersonInfoActivity;
import com.valvovik.publicwelfare.activity.FeedbackActivity;
import com.valvovik.publicwelfare.activity.LoginActivity;
import com.valvovik.publicwelfare.activity.MyCommentActivity;
import com.valvovik.publicwelfare.activity.MyFavorActivity;
import com.valvovik.publicwelfare.activity.MyMessageActivity;
import com.valvovik.publicwelfare.activity.SettingActivity;
import com.valvovik.publicwelfare.databinding.FragmentPersonCenterBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.util.UserInfo;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

/**
 * 个人中心 (MainActivity's fourth tab): the login button or the user's head and name, and the
 * entries that need a login - my comments, replies to me (with the unread count), liked articles,
 * browsing history, feedback and settings. Without a login each entry opens the login screen.
 */
public class PersonCenterFragment extends BaseFragment {

    /**
     * Set in onCreateView; updateUser and every click handler use it, so they need the view to
     * exist.
     */
    private FragmentPersonCenterBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_center, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.btnLogin.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Calls the login screen directly, since updateUser shows this button only while
                // logged out.
                LoginActivity.startActivityForResult(PersonCenterFragment.this, 1, true);
            }
        });
        // The profile header opens the profile editor.
        binding.rlInfo.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (checkLogin()) {
                    EditPersonInfoActivity.startActivity(mActivity);
                }
            }
        });
        binding.tvMyComment.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (checkLogin()) {
                    MyCommentActivity.startActivity(mActivity);
                }
            }
        });
        binding.tvMyMessage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (checkLogin()) {
                    MyMessageActivity.startActivity(mActivity);
                }
            }
        });
        binding.tvFavor.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (checkLogin()) {
                    MyFavorActivity.startActivity(mActivity);
                }
            }
        });
        binding.tvVisit.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (checkLogin()) {
                    ArticleViewHistoryActivity.startActivity(mActivity);
                }
            }
        });
        binding.tvFeedback.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (checkLogin()) {
                    FeedbackActivity.startActivity(mActivity);
                }
            }
        });
        binding.tvSetting.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (checkLogin()) {
                    SettingActivity.startActivity(mActivity);
                }
            }
        });
    }

    /**
     * Every gated entry calls this first and starts its screen only on true.
     */
    private boolean checkLogin() {
        if (UserInfo.isLogin()) {
            return true;
        }
        LoginActivity.startActivityForResult(PersonCenterFragment.this, 1, true);
        return false;
    }

    /**
     * The tab is only hidden and shown by MainActivity, and other screens (login, settings, the
     * profile editor) come back over it, so the user is shown again each time it becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh when the host resumes while this tab is hidden; onHiddenChanged
        // catches up once it is shown.
        if (!isHidden()) {
            updateUser();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateUser();
        }
    }

    private void updateUser() {
        // Needs both the login flag and a user object; otherwise the login button shows and the
        // header and badge hide.
        if (!UserInfo.isLogin() || UserInfo.user == null) {
            binding.btnLogin.setVisibility(View.VISIBLE);
            binding.rlInfo.setVisibility(View.GONE);
            binding.tvMessageCount.setVisibility(View.GONE);
            return;
        }
        binding.btnLogin.setVisibility(View.GONE);
        binding.rlInfo.setVisibility(View.VISIBLE);
        binding.tvName.setText(UserInfo.user.getUserName());
        // Glide tied to the fragment drops the request with it. CircleCrop rounds the head, and
        // the default head is used while loading and on error.
        Glide.with(this)
                .load(UserInfo.user.getUserImg())
                .apply(new RequestOptions()
                        .transform(new CircleCrop())
                        .placeholder(R.drawable.ic_default_user_head)
                        .error(R.drawable.ic_default_user_head))
                .into(binding.ivHead);
        // Fetched again on every visible refresh, so the badge follows what was read on the
        // message screen.
        HttpUtil.getDefault(UrlService.class).getUnreadCount()
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<Integer>(mActivity) {
                    @Override
                    public void onSuccess(Integer count) {
                        // A null or zero count hides the badge; 3 shows "3".
                        if (count != null && count > 0) {
                            binding.tvMessageCount.setVisibility(View.VISIBLE);
                            binding.tvMessageCount.setText(String.valueOf(count));
                        } else {
                            binding.tvMessageCount.setVisibility(View.GONE);
                        }
                    }

                    // On failure the badge keeps whatever state it had.
                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
    }
}
