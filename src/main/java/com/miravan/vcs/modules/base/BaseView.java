package com.miravan.vcs.modules.base;

/**
 * View side of every module's Contract; T is the module's presenter interface.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
