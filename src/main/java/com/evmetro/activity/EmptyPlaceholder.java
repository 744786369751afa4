/*
 * Declares an empty public class with no fields or methods.
 */
package com.evmetro.activity;

public class EmptyPlaceholder
{

}
