/*
 * Wraps one notification setting's data as a list entity whose item type chooses the row layout in
 * NotificationSettingAdapter. NotificationSettingInfo is filled through chained setters and turned
 * into an item by build. The adapter then reads the public info field directly for the texts, the
 * type and the checked state.
 */
package com.pririvo.mvp.ui.activity.setting;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NotificationSettingItem implements MultiItemEntity {

    public NotificationSettingInfo info;

    public NotificationSettingItem(NotificationSettingInfo info) {
        super();
        this.info = info;
    }

    // Maps the setting type to one of the adapter's item layouts
    @Override
    public int getItemType() {

        // A disabled setting always gets layout 1 whatever its type. For example, a disabled type
        // 10 renders as a normal row with title and description rather than as a title row.
        if (info.isEnabled()) {
            if (info.type == 1) {
                return 1;
            } else if (info.type == 11
                    || info.type == 14
                    || info.type == 13
                    || info.type == 12) {
                return 4;
            } else if (info.type == 15 ||
                    info.type == 16 ||
                    info.type == 17) {
                return 5;
            } else if (info.type == 10) {
                return 3;
            }
            // Any other enabled type falls through to layout 2. An enabled type 18 lands here, so
            // item_notify_setting_level must contain the top_line view the adapter hides for that
            // type.
            return 2;
        } else return 1;
    }

    /**
     * Each setter returns this, so a setting can be built in one chain ending with build. build
     * wraps this same instance, not a copy, so later setter calls change the item too.
     */
    public static class NotificationSettingInfo {
        private String title;
        private String description;
        private boolean enabled;
        private boolean checked;
        private int type;

        public NotificationSettingItem build() {
            return new NotificationSettingItem(this);
        }

        public int getType() {
            return type;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isChecked() {
            return checked;
        }

        public NotificationSettingInfo setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public NotificationSettingInfo setType(int type) {
            this.type = type;
            return this;
        }

        public NotificationSettingInfo setDescription(String description) {
            this.description = description;
            return this;
        }

        public NotificationSettingInfo setTitle(String title) {
            this.title = title;
            return this;
        }

        public NotificationSettingInfo setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

    }
}
