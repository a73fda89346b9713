/*
 * Subscribes on the io scheduler and delivers results on the Android main thread.
 */
package com.melrimex.chat.melrimex.rx

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IoMainScheduler<T> : BaseScheduler<T>(Schedulers.io(), AndroidSchedulers.mainThread())
