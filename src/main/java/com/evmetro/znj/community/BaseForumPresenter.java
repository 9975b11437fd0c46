/*
 * An empty RxPresenter subclass that adds no members of its own.
 */
package com.evmetro.znj.community;

import com.evmetro.lib.base.RxPresenter;

public class BaseForumPresenter extends RxPresenter {
}
