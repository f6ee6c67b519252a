/*
 * Holds the shared ElecDogJni, created the first time getInstance reads it.
 */
package com.tencent.ixladex.elecdogjni;

/**
 * ElecDogJni单例的持有类
 * .
 *
 */
class ElecDogJniHolder
{
	static final ElecDogJni instance = new ElecDogJni();
}
