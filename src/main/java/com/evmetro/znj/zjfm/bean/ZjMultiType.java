/*
 * Type constants for MultiItemEntity rows used by multi-type adapters. Implementers return one of
 * these values from getItemType.
 */
package com.evmetro.znj.zjfm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface ZjMultiType extends MultiItemEntity {
    int TYPE_RADIO = 0;
    int TYPE_VIDEO = 1;
    int TYPE_ANCHOR_DETAIL = 3;
    int TYPE_GOODS = 900;
    int TYPE_RADIO_TOPIC = 901;
    int TYPE_HEADER = 904;
}
