package com.event;

/**
 * Marker event: posted when data shown elsewhere has changed. WXPayEntryActivity posts it after a
 * successful WeChat payment (MallPayAc then returns to the order list), and MyFaceAc after faces
 * were deleted (FacePackageAc then reloads its packages).
 */
public class DataSyncEvent {
}
