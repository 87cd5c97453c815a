/*
 * A comment input bar that sits at the bottom of the screen and can carry one attached image.
 * onCreateDialog builds the window, finds the views and wires each button to an
 * OnKeyCommentListener. The typed text and imagePath together decide whether the send button is
 * enabled. showImage, setViewHeight and the two send-button methods use views found in
 * onCreateDialog, so they need it to have run first. The edit box is 70dp tall with no image and
 * 28dp with one. Touching the dialog window hides the soft keyboard.
 */
package com.valvovik.publicwelfare.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.text.emoji.widget.EmojiEditText;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.util.StringUtil;
import com.valvovik.publicwelfare.R;

/**
 * When the system recreates the fragment it uses the empty constructor, so textHint and the
 * listener are null unless set again; every listener call here checks for null first.
 */
@SuppressLint("ValidFragment")
public class KeyboardDialog extends DialogFragment
{

    private EmojiEditText etComment;

    private TextView tvComment;

    private Dialog dialog;

    private ImageView ivContent;
    private ImageView ivCamera;
    private ImageView ivAlbum;
    private ImageView ivClose;

    private RelativeLayout rlImage;

    /**
     * Receives every button tap and the dismiss; it may be null, and nothing is forwarded then.
     */
    private OnKeyCommentListener onKeyCommentListener;

    /**
     * Set only by the two-argument constructor; with the empty one, setHint gets null and no hint
     * shows.
     */
    private String textHint;
    /**
     * 图标路径
     */
    private String imagePath;

    /**
     * Required by the framework when it recreates the fragment; it leaves the hint and listener
     * unset.
     */
    public KeyboardDialog() {

    }

    public void setOnKeyCommentListener(OnKeyCommentListener onKeyCommentListener) {
        this.onKeyCommentListener = onKeyCommentListener;
    }

    public KeyboardDialog(String textHint, OnKeyCommentListener mOnKeyCommentListener) {
        this.onKeyCommentListener = mOnKeyCommentListener;
        this.textHint = textHint;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.inputDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.layout_keyboard_comment, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity and full width turn the dialog into a bar along the bottom edge;
        // dimAmount 0.5 only takes effect because FLAG_DIM_BEHIND is added below.
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1f;
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //发送评论
        tvComment = view.findViewById(R.id.tv_comment);
        ivAlbum = view.findViewById(R.id.iv_album);
        ivCamera = view.findViewById(R.id.iv_camera);
        ivContent = view.findViewById(R.id.iv_content_choose);
        ivClose = view.findViewById(R.id.iv_close);
        etComment = view.findViewById(R.id.et_comment);
        rlImage = view.findViewById(R.id.rl_image);
        etComment.setHint(textHint);
        // setViewHeight casts the edit box's params to LinearLayout.LayoutParams, so the layout
        // must keep et_comment inside a LinearLayout.
        setViewHeight(70);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send stays enabled while either text or an image is present; for example,
                // deleting all text with an image attached keeps it enabled.
                String content = etComment.getText().toString();
                if (StringUtil.isEmpty(content) && StringUtil.isEmpty(imagePath)) {
                    tvComment.setEnabled(false);
                    tvComment.setBackground(getResources().getDrawable(R.drawable.shape_send_comment));
                    tvComment.setTextColor(getResources().getColor(R.color.color_999999));
                } else {
                    tvComment.setEnabled(true);
                    tvComment.setBackground(getResources().getDrawable(R.drawable.shape_send_comment_red));
                    tvComment.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                }
            }
        });
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.requestFocus();
        // Only the enabled flag is set here; the background and colour stay as the layout defines
        // them until the first text change or a call to setTvCommentDisabled or
        // setTvCommentEnabled.
        tvComment.setEnabled(false);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (null != onKeyCommentListener) {
                    onKeyCommentListener.onDialogDismissClick();
                }
                //恢复初始布局
                rlImage.setVisibility(View.GONE);
                setViewHeight(70);
            }
        });
        // The dialog does no picking itself; an image appears only when showImage is later called
        // with a path.
        ivCamera.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (null != onKeyCommentListener) {
                    onKeyCommentListener.onIvCameraClick();
                }

            }
        });
        ivAlbum.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (null != onKeyCommentListener) {
                    onKeyCommentListener.onIvAlbumClick();
                }

            }
        });
        ivContent.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (null != onKeyCommentListener) {
                    onKeyCommentListener.onIvContentClick();
                }
            }
        });
        // Drops the attached image and restores the 70dp height; send is disabled only when the
        // text is also empty, so typed text keeps it enabled.
        ivClose.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (null != onKeyCommentListener) {
                    onKeyCommentListener.onIvCloseClick();
                }
                rlImage.setVisibility(View.GONE);
                imagePath = null;
                String content = etComment.getText().toString();
                if (StringUtil.isEmpty(content)) {
                    setTvCommentDisabled();
                }
                setViewHeight(70);
            }
        });
        // Sends the text exactly as typed, untrimmed, and possibly empty when only an image is
        // attached; imagePath is not passed, and the dialog is not dismissed here.
        tvComment.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (null != onKeyCommentListener) {
                    String commentContent = etComment.getText().toString();
                    onKeyCommentListener.onTvCommentClick(commentContent);
                }
            }
        });
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The fragment has no view of its own (its content comes from onCreateDialog), so
        // onViewCreated would never run; the dialog exists here.
        super.onActivityCreated(savedInstanceState);
        /**
         * 监听软键盘状态
         */
        initSoftInputListener();
    }

    /**
     * 监听软键盘状态
     */
    private void initSoftInputListener() {
        // On each ACTION_DOWN the keyboard is hidden, but only if a focused view with a window
        // token exists; returning false leaves the event unconsumed, so normal touch handling
        // continues.
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (getDialog().getCurrentFocus() != null && getDialog().getCurrentFocus().getWindowToken() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Call this only after onCreateDialog has run, because it uses the views found there. An empty
     * path removes any earlier image, as the close button does, and disables sending when the text
     * is also empty.
     */
    public void showImage(String path) {
        // TextUtils.isEmpty treats both null and "" as empty, so either value takes this branch.
        if (TextUtils.isEmpty(path)) {
            imagePath = null;
            rlImage.setVisibility(View.GONE);
            setViewHeight(70);
            String content = etComment.getText().toString();
            if (StringUtil.isEmpty(content)) {
                setTvCommentDisabled();
            }
        } else {
            imagePath = path;
            setTvCommentEnabled();
            rlImage.setVisibility(View.VISIBLE);
            // The smaller 28dp height leaves room for the image row that has just been made
            // visible.
            setViewHeight(28);
            RequestOptions requestOptions = new RequestOptions();
            // The placeholder shows while the image loads, and the same drawable replaces it if
            // the load fails.
            requestOptions = requestOptions.placeholder(R.drawable.ic_default_head_officer)
                    .error(R.drawable.ic_default_head_officer);

            // Glide.with(getActivity()) ties the request to the activity's lifecycle, so the load
            // stops when that activity is destroyed.
            Glide.with(getActivity()).load(path).apply(requestOptions).into(ivContent);
        }
    }

    private void setViewHeight(int heightDp) {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) etComment.getLayoutParams();
        // The dp value is converted with the screen density; for example, 70dp at density 2.0
        // gives 140px.
        linearParams.height = dip2px(getActivity(), heightDp);
        etComment.setLayoutParams(linearParams);
    }

    private int dip2px(Context context, float dpValue) {
        // applyDimension returns a float and the cast truncates it; for example, 70dp at density
        // 2.625 is 183.75, which becomes 183px.
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Matches the empty branch of the text watcher; it can be called from outside, but only after
     * onCreateDialog has found tvComment.
     */
    public void setTvCommentDisabled() {
        tvComment.setEnabled(false);
        tvComment.setBackground(getResources().getDrawable(R.drawable.shape_send_comment));
        tvComment.setTextColor(getResources().getColor(R.color.color_999999));
    }

    /**
     * Matches the non-empty branch of the text watcher, with the same precondition that
     * onCreateDialog has run.
     */
    public void setTvCommentEnabled() {
        tvComment.setEnabled(true);
        tvComment.setBackground(getResources().getDrawable(R.drawable.shape_send_comment_red));
        tvComment.setTextColor(getResources().getColor(R.color.color_FFFFFF));
    }

    /**
     * Forwards the dismiss to the listener after the DialogFragment's own handling in
     * super.onDismiss.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);
        if (null != onKeyCommentListener) {
            onKeyCommentListener.onDialogDismissClick();
        }
    }

    /**
     * Implemented by the host to receive the send, camera, album, image, close and dismiss events.
     */
    public interface OnKeyCommentListener
    {
        /**
         * 发送评论数据
         */
        void onTvCommentClick(String content);

        /**
         * 拍照
         */
        void onIvCameraClick();

        /**
         * Album button tapped; the dialog passes no data with it.
         */
        void onIvAlbumClick();

        /**
         * Dialog关闭
         */
        void onDialogDismissClick();

        /**
         * The shown image was tapped.
         */
        void onIvContentClick();

        /**
         * 关闭
         */
        void onIvCloseClick();
    }
}
