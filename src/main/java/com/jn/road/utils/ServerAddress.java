/*
 * Collects the network addresses the app uses as string constants. Every endpoint constant from
 * ssologout down is built by appending a path to Url, so editing Url moves them all together,
 * while UPDATE_APP_URL, SERVER_URL and IMAGE_URL are separate literals. Because each value is a
 * static final String made only of literals and other such constants, the compiler inlines it into
 * every class that reads it, so a changed address takes effect only after those classes are
 * recompiled.
 */
package com.jn.road.utils;

public class ServerAddress {


    /**
     * Not derived from Url; changing the service base leaves this address as it is.
     */
    public static  final  String UPDATE_APP_URL ="http://service-host.example/jn.json";

    public static final String SERVER_URL = "https://service-host.example/road-service";
    /**
     * Also a standalone literal, independent of Url and SERVER_URL.
     */
    public static final String IMAGE_URL = "http://service-host.example/image";

    /**
     * Holds the same text as SERVER_URL but is its own constant; only this one feeds the endpoint
     * paths below, so editing SERVER_URL alone changes none of them.
     */
    public static final String Url="https://service-host.example/road-service";


    /*登陆*/

    public  static  final  String ssologout= Url+"/sso/logout";//退出

    /**
     * Resolves to Url followed by /sso/login; each constant below is composed the same way.
     */
    public static final String login = Url+"/sso/login";//登录

    /**
     * Shares the /roadCollectionApp prefix with insertCollection, getListMyCollections and
     * beCollectioned further down.
     */
    public static final String cancelCollection = Url+"/roadCollectionApp/cancelCollection";//取消收藏

    /**
     * Same /roadSuperviseApp prefix as getSuperviseInfo and doSuperviseForProblem.
     */
    public static final String getSuperviseListByUserId = Url+"/roadSuperviseApp/getSuperviseListByUserId";//获取督办任务列表

    /**
     * First of the /problemApp endpoints, which are spread through the class rather than grouped
     * and run down to SolveMyProblemList.
     */
    public static final String getProblemLogsByProblemId = Url+"/problemApp/getProblemLogsByProblemId";//查看工作日志

    public static final String addProblem = Url+"/problemApp/addProblem";//填报问题

    public static final String problemList = Url+"/problemApp/problemList";//填报问题列表

    public static final String problemRank = Url+"/problemApp/problemRank";//填报问题排名

    public static final String getProblem = Url+"/problemApp/getProblem";//问题详情

    /**
     * The /roadMailApp endpoints are this one, currentUserInformationBox and replyMail.
     */
    public static final String viewMailPage = Url+"/roadMailApp/viewMailPage";//查看信件
    public static final String transferProblem = Url+"/problemApp/transferProblem";//转办问题

    public static final String myProblems = Url+"/problemApp/myProblems";//问题列表

    public static final String currentUserInformationBox = Url+"/roadMailApp/currentUserInformationBox";//我的信件

    public static final String replyMail = Url+"/roadMailApp/replyMail";//回复信件

    /**
     * Starts the /roadUserApp endpoints, which continue at editUser, userInfo, addUser,
     * getListPhoneSameLevel and getListPhone.
     */
    public static final String getVerityImage = Url+"/roadUserApp/getVerityImage";//验证码

    public static final String sendMessages = Url+"/roadUserApp/sendMessages";//发送验证短信

    public static final String doRegister = Url+"/roadUserApp/doRegister";//注册

    public static final String myProject = Url+"/projectApp/myProject";//工程汇


    /**
     * Shares the /roadDeptApp prefix with getRoadListByDepartment and getProblemListByDeptId near
     * the end of the class.
     */
    public static final String getAreaRoadListByDeptId = Url+"/roadDeptApp/getAreaRoadListByDeptId";//获取负责的道路及下属部门（路段）



    public static final String subAreaListById = Url+"/RoadAreaApp/subAreaListById";

    public static final String solveProblem = Url+"/problemApp/solveProblem";//办结问题
    public  static  final String replyMyProblemList = Url+"/problemApp/replyMyProblemList";//待批复问题列表
    public static final String addOpinion = Url+"/problemApp/addOpinion";//下发批复意见
    public static final String SolveMyProblemList = Url+"/problemApp/SolveMyProblemList";//待办结问题列表
    public static final String editUser = Url+"/roadUserApp/editUser";//设置昵称个性签名
    public static final String uploadImage = Url+"/upload/uploadFile";//上传图片
    public static final String userInfo = Url+"/roadUserApp/userInfo";//APP用户信息
    /**
     * The /roadApp endpoints are this one, getRoadInfo, roadList and getRoadCheif.
     */
    public static final String getChiefRoadList = Url+"/roadApp/getChiefRoadList";//获取道路成员

    public  static final String getRoadInfo = Url+"/roadApp/getRoadInfo";//获取道路信息简版

    public static final String addUser = Url+"/roadUserApp/addUser";//用户反馈
    /**
     * The /patrolApp, /roadDiaryApp and /roadSignApp endpoints each sit on consecutive lines from
     * here on.
     */
    public static final String addPatrol = Url+"/patrolApp/addPatrol";//提交巡查记录
    public static final String addPatrolProblem = Url+"/patrolApp/addPatrolProblem";//填写巡查问题
    public static final String getMyPatrolList = Url+"/patrolApp/getMyPatrolList";//巡查记录列表
    public static final String roadList = Url+"/roadApp/roadList";//获取巡查路段
    public static final String DiaryList = Url+"/roadDiaryApp/currentUserDiaryList";//个人巡查日记列表
    public static final String getInfoRoadDiary = Url+"/roadDiaryApp/getInfoRoadDiary";//获取日记详情
    public static final String insertRoadDiary = Url+"/roadDiaryApp/insertRoadDiary";//写巡查日记
    public static final String getRoadCheif = Url+"/roadApp/getRoadCheif";//获取道路信息（道路列表）
    public static final String insertRoadSign = Url+"/roadSignApp/insertRoadSign";//提交签到
    public static final String currentUserSignList = Url+"/roadSignApp/currentUserSignList";//个人签到列表
    public static final String getListPhoneSameLevel = Url+"/roadUserApp/getListPhoneSameLevel";//获取同级信息
    public static final String insertCollection = Url+"/roadCollectionApp/insertCollection";//添加收藏
    public static final String getListMyCollections = Url+"/roadCollectionApp/getListMyCollections";//获取收藏表
    public static final String beCollectioned = Url+"/roadCollectionApp/beCollectioned";//是否收藏
    public static final String getListRoadArticle = Url+"/roadArticleApp/getListRoadArticle";//文章列表
    public static final String getListPhone = Url+"/roadUserApp/getListPhone";//通讯录
    public static final String getSuperviseInfo = Url+"/roadSuperviseApp/getSuperviseInfo";//督办信息
    public static final String getRoadListByDepartment = Url+"/roadDeptApp/getRoadListByDepartment";//获取路段列表
    public static final String getProblemListByDeptId = Url+"/roadDeptApp/getProblemListByDeptId";//多规合一
    public static final String doSuperviseForProblem = Url+"/roadSuperviseApp/doSuperviseForProblem";//督办
}
