package com.event;

/**
 * Posted by MyFaceAc after picture faces were deleted.
 */
public class PicFaceUpdateEvent {
}
