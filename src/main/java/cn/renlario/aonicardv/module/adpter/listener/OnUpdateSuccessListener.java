/*
 * Single callback that hands over a file path when an operation succeeds.
 */
package cn.renlario.aonicardv.module.adpter.listener;

public interface OnUpdateSuccessListener {
    void onSuccess(String filePath);
}
