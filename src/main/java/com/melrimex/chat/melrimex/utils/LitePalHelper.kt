/*
 * Runs LitePal queries lazily inside RxJava Observables. Each method builds an Observable whose
 * body queries DataSupport only when subscribed, emits a result, and then completes. Any exception
 * during the query is printed and passed to onError instead of completing. The methods share no
 * state, and the query runs on whichever thread subscribes unless the caller adds a scheduler.
 */
package com.melrimex.chat.melrimex.utils

import com.melrimex.chat.melrimex.gened.SayHelloEntity
import com.melrimex.chat.melrimex.gened.VideoCallDuaringEntity
import io.reactivex.Observable
import org.litepal.crud.DataSupport

class LitePalHelper {
    companion object {


        /**
         * Emits only the first row whose callRecordUuid matches. With no match it completes
         * without emitting, so subscribers must handle an empty stream.
         */
        fun queryCallRecordUUid(callRecordUuid: String): Observable<VideoCallDuaringEntity> {
            return Observable.create {
                try {
                    val list = DataSupport.where("callRecordUuid = ? ", callRecordUuid).find(VideoCallDuaringEntity::class.java)
                    if (list.size > 0) {
                        it.onNext(list[0])
                    }
                    it.onComplete()
                } catch (e: Exception) {
                    e.printStackTrace()
                    it.onError(e)
                }
            }
        }

        /**
         * Always emits exactly one Boolean before completing: true when some row matches both
         * myuserUuid and targetUuid, false when none does. The entity only carries those two
         * values; its other fields are ignored.
         */
        fun queryUuidSayHello(callRecordUuid: SayHelloEntity): Observable<Boolean> {
            return Observable.create {
                try {
                    val list = DataSupport.where(
                            "myuserUuid = ?  and targetUuid= ?",
                            callRecordUuid.myuserUuid,
                            callRecordUuid.targetUuid)
                            .find(SayHelloEntity::class.java)
                    if (list.size > 0) {
                        it.onNext(true)
                    }
                    if (list.size == 0) {
                        it.onNext(false)
                    }
                    it.onComplete()
                } catch (e: Exception) {
                    e.printStackTrace()
                    it.onError(e)
                }
            }
        }
        /**
         * Filters on myuserUuid and targrt rather than targetUuid. It emits the list in both
         * branches, so an empty result arrives as an empty list instead of no item.
         */
        fun queryUuidSayHelloByFragement(callRecordUuid: SayHelloEntity): Observable<List<SayHelloEntity>> {
            return Observable.create {
                try {
                    val list = DataSupport.where(
                            "myuserUuid = ?  and targrt= ?",
                            callRecordUuid.myuserUuid,
                            callRecordUuid.targrt
                    ).find(SayHelloEntity::class.java)
                    if (list.size > 0) {
                        it.onNext(list)
                    }
                    if (list.size == 0) {
                        it.onNext(list)
                    }
                    it.onComplete()
                } catch (e: Exception) {
                    e.printStackTrace()
                    it.onError(e)
                }
            }
        }

    }
}
