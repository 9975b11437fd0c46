/*
 * Declares no fields or methods; it only names a type.
 */
package com.evmetro.znj.zjfm.bean;

public class ZjChosenRadioItem {
}
