package com.pririvo.mvp.ui.activity.setting;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NotificationSettingItemTest {

    private static int layoutOf(int type, boolean enabled) {
        return new NotificationSettingItem.NotificationSettingInfo().setType(type).setEnabled(enabled)
                .build().getItemType();
    }

    @Test
    public void picksLayoutFromTypeAndEnabled() {
        assertEquals(1, layoutOf(1, true));
        for (int type : new int[]{11, 12, 13, 14}) {
            assertEquals(4, layoutOf(type, true));
        }
        for (int type : new int[]{15, 16, 17}) {
            assertEquals(5, layoutOf(type, true));
        }
        assertEquals(3, layoutOf(10, true));
        assertEquals(2, layoutOf(18, true));
        assertEquals(2, layoutOf(2, true));
        for (int type : new int[]{1, 10, 11, 15, 18}) {
            assertEquals(1, layoutOf(type, false));
        }
    }
}
