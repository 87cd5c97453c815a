/*
 * Lets the signed-in user change their profile one field at a time, and sends each change to the
 * server as soon as it is chosen. The nickname, gender and province go through updateUserInfo with
 * a one-key map. Only after the server accepts a change does a Runnable copy the value into the
 * shared UserInfo.user, which is then saved and redrawn by showUser. The head picture takes a
 * separate path: the picker returns a file path in onActivityResult, and uploadHead sends that
 * file as multipart and stores the address the server returns. When a request fails, nothing is
 * changed locally.
 */
package com.valvovik.publicwelfare.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToastUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.CityBean;
import com.valvovik.publicwelfare.bean.UserBean;
import com.valvovik.publicwelfare.databinding.ActivityEditPersonInfoBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.TakePhotoUtils;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.util.UserInfo;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人信息: each change is saved as soon as it is made - the head picture (taken or picked, then
 * uploaded), the nickname (on the keyboard's done key), the gender and the province - and kept in
 * UserInfo.
 */
public class EditPersonInfoActivity extends BaseActivity {

    /**
     * Set in init from the layout; all view access in this class goes through it.
     */
    private ActivityEditPersonInfoBinding binding;

    /**
     * Needs no extras, because everything shown comes from UserInfo.user.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, EditPersonInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_edit_person_info);
        ToolBarUtil.getInstance(mActivity).setTitle("个人信息").build();
        // Tapping the head row only offers camera or album; the chosen picture arrives later in
        // onActivityResult, not here.
        binding.rlHead.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new AlertDialog.Builder(mActivity)
                        .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both answer request code 100 with the picture's "path".
                                if (which == 0) {
                                    TakePhotoUtils.getImageFromCamera(mActivity);
                                } else {
                                    TakePhotoUtils.getImageFromAlbum(mActivity);
                                }
                            }
                        })
                        .show();
            }
        });
        // The nickname is sent only when the keyboard's done action fires; typing alone saves
        // nothing.
        binding.etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Trimmed, so a name made only of spaces counts as empty and is refused.
                    final String name = binding.etName.getText().toString().trim();
                    if (StringUtil.isEmpty(name)) {
                        ToastUtil.show("请输入昵称");
                        // Returning true consumes the done action, so nothing else handles it
                        // after the hint toast.
                        return true;
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("userName", name);
                    updateUserInfo(map, new Runnable() {
                        @Override
                        public void run() {
                            // Runs only after the server accepts the name, so the kept user never
                            // holds a name the server refused.
                            UserInfo.user.setUserName(name);
                        }
                    });
                }
                // False for every other action, and after a name is sent, which leaves the action
                // to the text field's own handling.
                return false;
            }
        });
        binding.rlGender.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new AlertDialog.Builder(mActivity)
                        .setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 1 男, 2 女, as the children's sex is coded.
                                final int sex = which + 1;
                                HashMap<String, Object> map = new HashMap<>();
                                // For example, picking "女" (which 1) sends {"sex": 2} and, on
                                // success, stores 2.
                                map.put("sex", sex);
                                updateUserInfo(map, new Runnable() {
                                    @Override
                                    public void run() {
                                        UserInfo.user.setSex(sex);
                                    }
                                });
                            }
                        })
                        .show();
            }
        });
        // The province list is fetched again on every tap rather than kept.
        binding.rlArea.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                chooseProvince();
            }
        });
    }

    @Override
    protected void initData() {
        showUser();
    }

    /**
     * Fills the views from UserInfo.user; with no kept user it returns at once, and the views keep
     * whatever they showed before.
     */
    private void showUser() {
        UserBean user = UserInfo.user;
        if (user == null) {
            return;
        }
        // Round-cropped; the default head shows while loading and when the load fails.
        Glide.with(mActivity)
                .load(user.getUserImg())
                .apply(new RequestOptions()
                        .transform(new CircleCrop())
                        .placeholder(R.drawable.ic_default_user_head)
                        .error(R.drawable.ic_default_user_head))
                .into(binding.ivHead);
        binding.etName.setText(user.getUserName());
        // Any sex value other than 1 or 2 shows an empty label.
        binding.tvGender.setText(user.getSex() == 1 ? "男" : user.getSex() == 2 ? "女" : "");
        binding.tvArea.setText(user.getProvinceName());
    }

    private void chooseProvince() {
        HttpUtil.getDefault(UrlService.class).provinceCityQuery()
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<List<CityBean>>(mActivity, true) {
                    @Override
                    public void onSuccess(final List<CityBean> cityBeans) {
                        // An empty list ends here and no dialog opens.
                        if (StringUtil.isEmpty(cityBeans)) {
                            return;
                        }
                        // names[i] and cityBeans.get(i) share an index, so the dialog's which
                        // picks the matching bean.
                        String[] names = new String[cityBeans.size()];
                        for (int i = 0; i < cityBeans.size(); i++) {
                            names[i] = cityBeans.get(i).getProvinceName();
                        }
                        new AlertDialog.Builder(mActivity)
                                .setItems(names, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        final CityBean city = cityBeans.get(which);
                                        HashMap<String, Object> map = new HashMap<>();
                                        // Only the id is sent; the name is stored locally because
                                        // showUser displays provinceName.
                                        map.put("provinceId", city.getProvinceId());
                                        updateUserInfo(map, new Runnable() {
                                            @Override
                                            public void run() {
                                                UserInfo.user.setProvinceName(city.getProvinceName());
                                            }
                                        });
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
    }

    /**
     * Sends one change; on success applies it to the kept user, saves it and shows it.
     */
    private void updateUserInfo(HashMap<String, Object> map, final Runnable applyToUser) {
        // map carries the one changed field, e.g. {"userName": name} or {"provinceId": id}; all
        // three text and choice edits share this request.
        HttpUtil.getDefault(UrlService.class).updateUserInfo(map)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<Object>(mActivity, true) {
                    @Override
                    public void onSuccess(Object o) {
                        // Each Runnable writes into UserInfo.user, so it is skipped when no user
                        // is kept; the success toast still shows.
                        if (UserInfo.user != null) {
                            applyToUser.run();
                            UserInfo.saveUser(UserInfo.user);
                        }
                        // Redraws from the kept user, so the screen shows what was stored rather
                        // than what was typed.
                        showUser();
                        ToastUtil.show("保存成功");
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
    }

    /**
     * path is the picture file from the picker; it is sent as one part named "file" under the
     * file's own name.
     */
    private void uploadHead(String path) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        HttpUtil.getDefault(UrlService.class).headPortraitUploadImg(part)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<String>(mActivity, true) {
                    @Override
                    public void onSuccess(String url) {
                        if (UserInfo.user != null) {
                            // The server's answer string is taken as the new picture address and
                            // saved with the user.
                            UserInfo.user.setUserImg(url);
                            UserInfo.saveUser(UserInfo.user);
                        }
                        showUser();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            uploadHead(data.getStringExtra("path"));
        }
    }
}
