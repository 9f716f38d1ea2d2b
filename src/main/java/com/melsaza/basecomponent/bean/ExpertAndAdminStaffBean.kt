package com.melsaza.basecomponent.bean

/**
 * 专家顾问和行政人员的实体类
 *
 */
data class ExpertAndAdminStaffBean(val goodEvaluate: Int = 0,//有好评
                                   val isGoodLawyer: Int = 0,//是否是好律师
                                   var lawyer: LawyerInfo = LawyerInfo(),//律师
                                   var psychology: LawyerInfo = LawyerInfo(),//心理学专家
                                   var export: LawyerInfo = LawyerInfo(),//顾问专家
                                   val rlawfirm: Rlawfirm = Rlawfirm(),
                                   val rlawfirmimgs: List<Rlawfirmimg> = emptyList(),
                                   val rlawfirmrongyus: List<RlawFimHonor> = emptyList(),
                                   val rlawyerrongyus: List<LawyerHonor> = emptyList(),
                                   val rlawyerextend: Rlawyerextend = Rlawyerextend(),
                                   val serverTime: Int = 0,
                                   val zconsultCount: Int = 0
)
