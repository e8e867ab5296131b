/*
 * Binds notification setting rows to five layouts. NotificationSettingItem.getItemType picks a
 * layout number from each setting's type and enabled flag, and convert fills that layout's views
 * from the item's info. Title rows get only their text. Every other row also gets its divider
 * state, its texts and its switch state.
 */
package com.pririvo.mvp.ui.activity.setting;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pririvo.R;

public class NotificationSettingAdapter extends BaseMultiItemQuickAdapter<NotificationSettingItem, BaseViewHolder> {
    public NotificationSettingAdapter(Context context) {

        // Each number here is a value getItemType can return, so a new return value there needs
        // its own layout registered here.
        addItemType(1, R.layout.item_notify_setting_normal);
        addItemType(2, R.layout.item_notify_setting_level);
        addItemType(3, R.layout.item_notify_setting_title);
        addItemType(4, R.layout.item_notify_setting_switch);
        addItemType(5, R.layout.item_notify_setting_switch_noline);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NotificationSettingItem item) {
        switch (item.getItemType()) {
            case 3:
                helper.setText(R.id.notify_setting_title, item.info.getTitle());
                break;
            default:
                // Setting type 18 hides the divider above its row, so its layout must contain
                // top_line; a recycled row of another type shows it again.
                if (item.info.getType() == 18) {
                    helper.getView(R.id.top_line).setVisibility(View.GONE);
                } else if (helper.getViewOrNull(R.id.top_line) != null) {
                    helper.getView(R.id.top_line).setVisibility(View.VISIBLE);
                }

                // switch rows show only a title, the others also a description
                if (item.getItemType() == 4 ||
                        item.getItemType() == 5) {
                    helper.setText(R.id.notify_setting_title, item.info.getTitle());
                }  else {
                    helper.setText(R.id.notify_setting_title, item.info.getTitle());
                    helper.setText(R.id.notify_setting_des, item.info.getDescription());
                }

                // Every layout that reaches here (types 1, 2, 4 and 5) must hold this switch id,
                // because getView is called for all of them. Setting the checked state on each
                // bind keeps a recycled switch from showing an earlier row's state.
                SwitchCompat switchCompat = helper.getView(R.id.switchcompat_setting_notificaiton_boost);
                switchCompat.setChecked(item.info.isChecked());
                break;
        }
    }
}
