package com.melrimex.chat.melrimex.base.baseMvp

/**
 *  work:Model接口基类
 */
interface IBaseModel
