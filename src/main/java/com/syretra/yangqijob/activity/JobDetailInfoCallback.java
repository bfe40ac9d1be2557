/*
 * Turns the job detail response into the page's state and views. On a positive status it parses
 * the data into the activity's jobInfo record, fills the text and tag views, and wires click
 * handlers for the shop row, the signup button, the address row and the HTML content. The handlers
 * read jobInfo again when clicked, so they see whatever record is stored there at that moment. On
 * a non-positive status it shows the server message and posts a FinishJobDetailTask on the
 * activity's handler.
 */
package com.syretra.yangqijob.activity;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.dialog.SignTipDialog;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.syretra.yangqijob.utils.ResUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.syretra.yangqijob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.display.ViewUtils;

// Fills the job detail page from the server response.
class JobDetailInfoCallback implements HttpUtils.OnCallBack {
    /**
     * The activity whose binding, jobInfo, jobId, mContext and mHandler every branch below reads
     * or writes.
     */
    final JobDetailActivity activity;

    JobDetailInfoCallback(final JobDetailActivity jobDetailActivity) {
        this.activity = jobDetailActivity;
    }

    @Override
    public void onSuccess(Record result) {
        // Any status above zero counts as success; the exact values 1, 2 and 3 later also choose
        // the signup button state.
        if (result.getInt("status") > 0) {
            this.activity.jobInfo = FuncUtils.getRecord(result.getStr("data"));
            ViewUtils.setText(this.activity.binding.txtTitle, this.activity.jobInfo.getStr("title"));
            ViewUtils.setText(this.activity.binding.txtPrice, this.activity.jobInfo.getStr("price"));
            ViewUtils.setText(this.activity.binding.txtPer, "元/" + this.activity.jobInfo.getStr("per"));
            ViewUtils.setText(this.activity.binding.txtShopName, this.activity.jobInfo.getStr("shop_name"));
            // A real_type of 1 gets the personal recruiter look with no shop link; any other value
            // gets the company look plus a clickable shop row.
            if (this.activity.jobInfo.getInt("real_type").equals(1)) {
                ViewUtils.setText(this.activity.binding.txtRealTitle, "招聘者信息");
                ViewUtils.setText(this.activity.binding.txtRealTypeName, this.activity.jobInfo.getStr("real_type_name"));
                this.activity.binding.imgShopLogo.setImageResource(R.drawable.ic_person);
                this.activity.binding.imgRealType.setImageResource(R.drawable.ic_realname);
            } else {
                ViewUtils.setText(this.activity.binding.txtRealTitle, "企业信息");
                ViewUtils.setText(this.activity.binding.txtRealTypeName, this.activity.jobInfo.getStr("real_type_name"));
                this.activity.binding.imgShopLogo.setImageResource(R.drawable.ic_company);
                this.activity.binding.imgRealType.setImageResource(R.drawable.ic_realname2);
                this.activity.binding.lineShop.setOnClickListener(v -> {
                    if (!ClickUtils.isFastDoubleClick(v)) {
                        try {
                            java.util.HashMap<String, Object> optionsMap = new java.util.HashMap<>();
                            // shop_id is read when the row is clicked, not when the listener is
                            // set; a failure while starting the shop page is swallowed.
                            optionsMap.put("id", this.activity.jobInfo.getInt("shop_id"));
                            ActivityUtils.startActivity(com.syretra.yangqijob.activity.ShopActivity.class, optionsMap);
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
            // An empty person hides the whole row, and nothing here shows it again.
            if (!this.activity.jobInfo.getStr("person").isEmpty()) {
                ViewUtils.setText(this.activity.binding.txtPerson, this.activity.jobInfo.getStr("person"));
            } else {
                ViewUtils.setVisibility(this.activity.binding.linePerson, false);
            }
            this.activity.binding.txtHits.setText("浏览：" + this.activity.jobInfo.getStr("hits"));
            this.activity.binding.txtAddress.setText(this.activity.jobInfo.getStr("address"));
            this.activity.binding.txtWorkDate.setText(this.activity.jobInfo.getStr("work_date"));
            this.activity.binding.txtWorkTime.setText(this.activity.jobInfo.getStr("work_time"));
            // Chips are cleared first so that a second successful response does not stack
            // duplicate tags.
            this.activity.binding.lineTag.removeAllViews();
            if (!this.activity.jobInfo.getStr("tag").isEmpty()) {
                // For example "日结,包吃" gives two chips; split drops trailing empty pieces but keeps
                // empty middle ones.
                String[] tags = this.activity.jobInfo.getStr("tag").split(",");
                this.activity.binding.lineTag.setVisibility(View.VISIBLE);
                for (String tag : tags) {
                    View rootView = LayoutInflater.from(this.activity.mContext).inflate(R.layout.item_job_tag, null);
                    TextView tagTv = rootView.findViewById(R.id.txt_tag);
                    tagTv.setText(tag);
                    this.activity.binding.lineTag.addView(rootView);
                }
            } else {
                this.activity.binding.lineTag.setVisibility(View.GONE);
            }
            ViewUtils.setText(this.activity.binding.txtBaomingCount, this.activity.jobInfo.getStr("signed_count"));
            this.activity.bindBaomingList(this.activity.jobInfo.getStr("sign_list"));
            // is_sign is checked before status, so is_sign 2 with status 1 still shows the
            // other-position text; a status above 3 with no sign state leaves the button
            // untouched.
            if (this.activity.jobInfo.getInt("is_sign").equals(1)) {
                this.activity.binding.btnBaoming.setText("已报名(联系商家)");
                this.activity.binding.btnBaoming.setOnClickListener(v -> {
                    // The login check runs only when the click is not a fast double click, because
                    // of the short-circuit.
                    if (!ClickUtils.isFastDoubleClick(v) && TokenUtils.hasTokenAndLogin(this.activity.mContext)) {
                        FuncUtils.signupRedirect(this.activity.jobInfo.getInt("redirect_type"), this.activity.jobInfo.getStr("signup_id"));
                    }
                });
            } else if (this.activity.jobInfo.getInt("is_sign").equals(2)) {
                this.activity.binding.btnBaoming.setText("已报名该商家其他职位");
                this.activity.binding.btnBaoming.setOnClickListener(v -> ToastUtils.showMiddle("请进入报名记录联系商家", 2000));
            } else if (result.getInt("status").equals(1)) {
                this.activity.binding.btnBaoming.setText("立即报名");
                this.activity.binding.btnBaoming.setOnClickListener(v -> {
                    // This button uses a longer 1500 ms debounce window than the other handlers.
                    if (!ClickUtils.isFastDoubleClick(v, 1500L)) {
                        if (!TokenUtils.hasToken()) {
                            // The flag is stored before going to login, and the click then returns
                            // without signing up.
                            MMKVUtils.put("AUTH_SIGN_FLAG", true);
                            FuncUtils.goLogin(this.activity.mContext);
                            return;
                        }
                        // is_confirm_dialog 1 routes through SignTipDialog first; otherwise
                        // addSign is called straight away.
                        if (this.activity.jobInfo.getInt("is_confirm_dialog").equals(1)) {
                            SignTipDialog mDialog = new SignTipDialog(this.activity.mContext);
                            mDialog.setJobId(this.activity.jobId).setOnCallBack(new SignTipDialogCallback(this, mDialog)).show();
                        } else {
                            FuncUtils.addSign(this.activity.mContext, this.activity.jobId, new DirectSignCallback(this));
                        }
                    }
                });
            } else if (result.getInt("status").equals(2)) {
                // Statuses 2 and 3 are handled the same way: the server message becomes the label,
                // the click handler is removed and the button is greyed.
                this.activity.binding.btnBaoming.setText(result.getStr("msg"));
                this.activity.binding.btnBaoming.setOnClickListener(null);
                this.activity.binding.btnBaoming.setBackground(ResUtils.getDrawable(R.drawable.btn_gray));
                this.activity.binding.btnBaoming.setTextColor(ResUtils.getColor(R.color.txt_input));
            } else if (result.getInt("status").equals(3)) {
                this.activity.binding.btnBaoming.setText(result.getStr("msg"));
                this.activity.binding.btnBaoming.setOnClickListener(null);
                this.activity.binding.btnBaoming.setBackground(ResUtils.getDrawable(R.drawable.btn_gray));
                this.activity.binding.btnBaoming.setTextColor(ResUtils.getColor(R.color.txt_input));
            }
            // is_favorite is compared as the string "1", and only the filled icon is ever set
            // here.
            if (this.activity.jobInfo.getStr("is_favorite").equals("1")) {
                this.activity.binding.imgFavorite.setImageResource(R.drawable.ic_favorite2);
            }
            this.activity.binding.jobTxtContent.loadDataWithBaseURL(null, this.activity.jobInfo.getStr("content"), "text/html", "utf-8", null);
            // setOnLongClickListener makes a view long-clickable, so setLongClickable(false) has
            // to come after it.
            this.activity.binding.jobTxtContent.setOnLongClickListener(new ConsumeLongClickListener(this));
            this.activity.binding.jobTxtContent.setLongClickable(false);
            // The length is counted in bytes of the default charset, which is UTF-8 on Android, so
            // 300 bytes is about 100 Chinese characters; below that the more button is hidden and
            // the view wraps its content.
            if (this.activity.jobInfo.getStr("content").getBytes().length < 300) {
                this.activity.binding.btnMore.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.activity.binding.jobTxtContent.getLayoutParams();
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                this.activity.binding.jobTxtContent.setLayoutParams(params);
            }
            if (this.activity.jobInfo.getInt("type").equals(2) && !this.activity.jobInfo.getStr("longitude").isEmpty()) {
                // Only jobs of type 2 with a longitude get this map link; the position is
                // longitude then latitude, and the address is URL-encoded.
                this.activity.binding.lineAddress.setOnClickListener(v -> FuncUtils.goWeb(this.activity.mContext, "https://uri.amap.com/marker?position=" + this.activity.jobInfo.getStr("longitude") + "," + this.activity.jobInfo.getStr("latitude") + "&name=" + Uri.encode(this.activity.jobInfo.getStr("address")) + "&src=mypage&coordinate=gaode&callnative=1", "高德地图"));
            }
        } else {
            ToastUtils.showMiddle(result.getStr("msg"), 2000);
            // The finish task runs after 1500 ms, while the toast stays up for 2000 ms.
            this.activity.mHandler.postDelayed(new FinishJobDetailTask(this), 1500L);
        }
    }

    @Override
    public void onError(String errorMsg) {
        // errorMsg is ignored and a generic network error toast is shown.
        ToastUtils.showMiddle("网络错误", 2000);
    }
}
