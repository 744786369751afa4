package com.event;

/**
 * Posted by MyFaceAc after animal faces were deleted; AnimalFrag rebuilds its pages on it.
 */
public class AnimalFaceUpdateEvent {
}
