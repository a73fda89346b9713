/*
 * Holds five immutable strings as one value; unlike its neighbours, it is not Serializable.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class EvaluatePoprequstBean(val beEvaluationUuid:String,val star:String,val evaluationContent:String,val wantToSay:String,val callRecordUuid:String) {
}
