/*
 * Callback for aborting work; HttpSubscriber implements it by unsubscribing.
 */
package com.obravex.https;

public interface HttpCancelListener {
    void onCancel();
}
