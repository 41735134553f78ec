/*
 * Reports a permission request result: granted, or denied with refused names.
 */
package com.example.a14409.countdownday.presenter.Interface;

import java.util.List;

public interface PermissionListener {
    void granted();
    void denied(List<String> deniedPermission);
}
