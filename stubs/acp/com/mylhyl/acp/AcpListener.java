/*
 * Stand-in for the Acp runtime-permission library (com.mylhyl:acp): its result callback.
 */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
