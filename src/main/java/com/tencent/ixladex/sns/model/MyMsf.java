/*
 * An empty class with no fields or methods.
 */
package com.tencent.ixladex.sns.model;

public class MyMsf {

}
