/*
 * The MVP contract for the module list. The view asks its presenter for data and receives the
 * modules back through showContent.
 */
package com.evmetro.znj.community.forum.ui;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.community.forum.bean.ForumModuleItem;

import java.util.List;

public class ForumModuleContract {

    public interface Presenter extends BasePresenter {
        void getData();
    }

    public interface View extends BaseView<Presenter> {
        void showContent(List<ForumModuleItem> list);
    }
}
