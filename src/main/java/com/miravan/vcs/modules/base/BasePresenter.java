package com.miravan.vcs.modules.base;

/**
 * Presenter side of every module's Contract: subscribe when the view starts, unsubscribe when it
 * goes away.
 */
public interface BasePresenter {
    void subscribe();

    void unsubscribe();
}
