/*
 * Carries a pushed message's four link fields and converts them into an ad bean by copying each
 * one.
 */
package com.evmetro.znj.common.jpush;

import com.evmetro.znj.advert.model.BaseAdBean;

/** A pushed message's link. */
public class PushItem {

    private String linkType;
    private String resourceId;
    private String linkTo;
    private String linkUrl;

    /**
     * Returns a new bean on every call, and null fields are copied as null.
     */
    public BaseAdBean toAdBean() {
        BaseAdBean bean = new BaseAdBean();
        bean.setLinkType(linkType);
        bean.setResourceId(resourceId);
        bean.setLinkTo(linkTo);
        bean.setLinkUrl(linkUrl);
        return bean;
    }
}
