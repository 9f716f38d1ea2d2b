package com.hyphenate.easeui.jveaseui.store.refund;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Refund type sent as refundtype: 1 refund only, 2 return the goods and refund (the two options of
 * RefundServiceActivity).
 */
@IntDef({RefundTypeEnum.REFUND_ONLY, RefundTypeEnum.RETURN_AND_REFUND})
@Retention(RetentionPolicy.SOURCE)
public @interface RefundTypeEnum {
    int REFUND_ONLY = 1;
    int RETURN_AND_REFUND = 2;
}
