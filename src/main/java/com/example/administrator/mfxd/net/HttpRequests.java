/*
 * Wraps the tour-guide service's HTTP API as static calls that each build a fresh HashMap of
 * parameters and pass it, with the endpoint URL and the caller's callback, to Http.get, Http.post
 * or Http.upload. Many calls fill the current user's id from GlobalDatas at call time, so those
 * calls send whatever id GlobalDatas holds when they run. The two login calls and get_banners
 * handle the response themselves and write the results into the local store through Table. The SMS
 * and email calls create a four-digit code with getRandom, send it to the server and also return
 * it to the caller. The class has no mutable fields, only URL constants.
 */
package com.example.administrator.mfxd.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.example.administrator.mfxd.db.Table;
import com.example.administrator.mfxd.model.Banner;
import com.example.administrator.mfxd.model.User;
import com.example.administrator.mfxd.tools.GlobalDatas;
import com.example.administrator.mfxd.tools.MD5Util;
import com.example.yyzlib.net.Http;
import com.example.yyzlib.net.callback.HttpCommonCallback;
import com.example.yyzlib.net.callback.HttpCommonCallbackDouble;
import com.example.yyzlib.net.model.HttpResponse;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static and the only fields are final String constants. Each call builds its own
 * parameter map, so no state is carried from one request to the next inside this class.
 */
public class HttpRequests {

    /**
     * An .html page on the api host, unlike the JSON endpoints below, which the request methods
     * send parameters to.
     */
    public static final String URL_YK_GNJS = "http://api.tourguide.example/intro_yk.html";

    /**
     * Uses a different host and a rest/index.php path, so changing the api host in the other
     * constants does not move this address.
     */
    public static final String URL_WF = "http://www.tourguide.example/rest/index.php/api/user/partner_mall";

    /**
     * Another static .html page on the api host, kept next to the other page addresses above.
     */
    public static final String URL_DY_GNJS = "http://api.tourguide.example/intro_dy.html";

    /**
     * Page address on the api host; it ends in .html like the other page constants.
     */
    public static final String URL_ZM = "http://api.tourguide.example/invite.html";

    /**
     * Page address on the api host, grouped with the other .html pages rather than the user
     * endpoints.
     */
    public static final String URL_GFDT = "http://api.tourguide.example/official.html";

    /**
     * 获取token 接口地址
     */
    public static final String URL_GET_TOKEN = "http://api.tourguide.example/user/getToken";

    /**
     * 登录接口地址
     */
    public static final String URL_LOGIN = "http://api.tourguide.example/user/login";

    /**
     * 微信登录接口地址
     */
    public static final String URL_WXLOGIN = "http://api.tourguide.example/user/wxlogin";

    /**
     * 注册接口地址
     */
    public static final String URL_REGISTER = "http://api.tourguide.example/user/register";

    /**
     * 忘记密码地址
     */
    public static final String URL_FORGET_PASSWD = "http://api.tourguide.example/user/forgetpasswd";

    /**
     * 发送邮件
     */
    public static final String URL_SEND_EMAIL = "http://api.tourguide.example/user/sendmail";

    /**
     * 上传头像接口
     */
    public static final String URL_UPLOAD_AVATAR = "http://api.tourguide.example/user/uploadavatar";

    /**
     * Second avatar upload endpoint, used by upload_avatar_2; the request is built the same way as
     * for URL_UPLOAD_AVATAR, so the two differ only by address.
     */
    public static final String URL_UPLOAD_AVATAR_2 = "http://api.tourguide.example/user/uploadavatar2";

    /**
     * 发送短信
     */
    public static final String URL_SEND_SMS = "http://api.tourguide.example/user/sendSMS";

    /**
     * 发送短信2
     */
    public static final String URL_SEND_SMS_2 = "http://api.tourguide.example/user/sendOP_SMS";

    /**
     * 反馈接口
     */
    public static final String URL_REFLECT = "http://api.tourguide.example/user/reflect";

    /**
     * 订单详情
     */
    public static final String URL_ORDER_DETAIL = "http://api.tourguide.example/user/orderdetail";

    /**
     * 更新个人资料
     */
    public static final String URL_UPDATE_USER_INFO = "http://api.tourguide.example/user/updateuserinfo";

    /**
     * 删除我的动态
     */
    public static final String URL_DELETE_MYTREND = "http://api.tourguide.example/user/deletemytrend";

    /**
     * 我的动态
     */
    public static final String URL_MY_TREND = "http://api.tourguide.example/user/mytrends";

    /**
     * 订单列表
     */
    public static final String URL_YK_MY_ORDERS = "http://api.tourguide.example/user/myorders";

    /**
     * 导游订单列表
     */
    public static final String URL_DY_MY_ORDERS = "http://api.tourguide.example/guide/myorder";

    /**
     * 我的收藏列表
     */
    public static final String URL_MY_COLLECTION = "http://api.tourguide.example/user/mycollections";

    /**
     * 资金明细列表
     */
    public static final String URL_MY_FUNDSLIST = "http://api.tourguide.example/user/myfundslist";

    /**
     * =====================消息相关==================
     * 消息通知
     */
    public static final String URL_NOTICE_LIST = "http://api.tourguide.example/message/noticelist";

    /**
     * 关注Ta
     */
    public static final String URL_TOATTENTION = "http://api.tourguide.example/message/toattention";

    /**
     * 我关注的人
     */
    public static final String URL_MY_ATTENTIONS = "http://api.tourguide.example/message/myattentions";

    /**
     * 评论Ta的
     */
    public static final String URL_COMMENTMINES = "http://api.tourguide.example/message/commentmines";

    /**
     * 点赞我的
     */
    public static final String URL_PRAISEMINE = "http://api.tourguide.example/message/praisemine";


    /**
     * 关注Ta的
     */
    public static final String URL_ATTENTIONMINES = "http://api.tourguide.example/message/attentionmines";

    /**
     * 我的评论
     */
    public static final String URL_MY_COMMENTS = "http://api.tourguide.example/message/mycomments";

    /**
     * 我的点赞
     */
    public static final String URL_MY_PRAISES = "http://api.tourguide.example/message/mypraises";

    /**
     * 客服中心
     */
    public static final String URL_CUTOMER_SERVICE = "http://api.tourguide.example/message/cutomerservice";

    /**
     * 接单助手
     */
    public static final String URL_ORDER_ASSISTANT = "http://api.tourguide.example/message/orderassistant";


    /**
     * =========================GUIDE 导游相关=======================================
     */

    /**
     * 抢单
     */
    public static final String URL_GRABORDER = "http://api.tourguide.example/booking/graborder";

    /**
     * 接单
     */
    public static final String URL_ORDERGRABDEAL = "http://api.tourguide.example/user/ordergrabdeal";

    /**
     * 导游的个人资料
     */
    public static final String URL_GET_GUIDEINFO = "http://api.tourguide.example/guide/getguideinfos";

    /**
     * 游客的个人资料
     */
    public static final String URL_GET_TOURISTINFO = "http://api.tourguide.example/user/gettouristinfos";

    /**
     * 导游动态
     */
    public static final String URL_GET_FOUNDS = "http://api.tourguide.example/find/getfounds";

    /**
     * 圈子导航 首页关注列表
     */
    public static final String URL_SEARCH_BY_ATTENTION = "http://api.tourguide.example/find/searchbyattention";

    /**
     * 圈子导航 附近的动态
     */
    public static final String URL_SEARCH_BY_NEARBY = "http://api.tourguide.example/find/searchbynearby";

    /**
     * 圈子导航 关注列表
     */
    public static final String URL_SEARCH_BY_FOUND = "http://api.tourguide.example/find/searchbyfound";


    /**
     * 点赞
     */
    public static final String URL_TO_PRAISE = "http://api.tourguide.example/find/topraise";

    /**
     * 取消点赞
     */
    public static final String URL_REMOVE_PRAISE = "http://api.tourguide.example/find/removepraise";

    /**
     * 发表评论
     */
    public static final String URL_TO_COMMENT = "http://api.tourguide.example/find/tocomment";

    /**
     * 动态详情
     */
    public static final String URL_GET_FOUND_DETAIL = "http://api.tourguide.example/find/getfounddetail";

    /**
     * 发布动态
     */
    public static final String URL_PUBLISHFIND = "http://api.tourguide.example/find/publishfind";

    /**
     * 收藏动态
     */
    public static final String URL_COLLECTFIND = "http://api.tourguide.example/find/collectfind";

    /**
     * 取消收藏动态
     */
    public static final String URL_CANCEL_COLLECTFIND = "http://api.tourguide.example/find/cancelcollectfind";


    /**
     * 搜索导游
     */
    public static final String URL_GET_GUIDE_HOME_PAGE = "http://api.tourguide.example/guide/getguidehomepage";

    /**
     * 设置导游 游客行程要求
     */
    public static final String URL_SAVE_TRAVEL_REQUIED = "http://api.tourguide.example/guide/savetravelrequied";

    /**
     * 获取行程要求详情
     */
    public static final String URL_GET_TRAVEL_REQUIED = "http://api.tourguide.example/guide/gettravelrequied";

    /**
     * 发布行程
     */
    public static final String URL_TOURORDER = "http://api.tourguide.example/guide/tourorder";

    /**
     * 评价
     */
    public static final String URL_TOEVALUATION = "http://api.tourguide.example/guide/toevaluation";

    /**
     * 评价（产品）
     */
    public static final String URL_PRODUCT_TOEVALUATION = "http://api.tourguide.example/product/toevaluation";

    /**
     * 游客的发布列表
     */
    public static final String URL_GET_GUIDES = "http://api.tourguide.example/home/getguides";

    /**
     * 游客的圈子列表
     */
    public static final String URL_GET_FINDRECOMMENDS = "http://api.tourguide.example/home/getfindrecommends";

    /**
     * 最新的圈子列表（首页下面的列表）
     */
    public static final String URL_GET_FIND_LATEST = "http://api.tourguide.example/home/getfindlatest";

    /**
     * 首页轮番图
     */
    public static final String URL_GET_BANNERS = "http://api.tourguide.example/home/getbanners";

    /**
     * 关键字搜索
     */
    public static final String URL_SEARCH_BY_KEYWORDS = "http://api.tourguide.example/home/searchbykeywords";


    /**
     * 抢单详情
     */
    public static final String URL_GRABORDER_DETAIL = "http://api.tourguide.example/booking/graborderdetail";

    /**
     * 我的行程
     */
    public static final String URL_MY_TRAVELS = "http://api.tourguide.example/guide/mytravels";

    /**
     * 我的余额
     */
    public static final String URL_MY_BALANCE = "http://api.tourguide.example/guide/mybalance";

    /**
     * 提现
     */
    public static final String URL_TAKE_AMOUNT = "http://api.tourguide.example/guide/takeamount";

    /**
     * 信息认证
     */
    public static final String URL_SAVE_GUIDEPICS = "http://api.tourguide.example/guide/saveguidepics";

    /**
     * 完善个人资料
     */
    public static final String URL_SAVE_GUIDE_INFO = "http://api.tourguide.example/guide/saveguideinfo";

    /**
     * 评论接口 订单评论详情
     */
    public static final String URL_GET_EVALUATION_INFO = "http://api.tourguide.example/guide/getevaluationinfo";

    /**
     * 可抢订单列表
     */
    public static final String URL_CANGRABORDERS = "http://api.tourguide.example/booking/cangraborders";

    /**
     * 支付
     */
    public static final String URL_WXPAY = "http://api.tourguide.example/weixinpay/wxpay";

    /**
     * 修改订单
     */
    public static final String URL_MODIFY_ORDER = "http://api.tourguide.example/booking/modifyorder";

    /**
     * 选择地区
     */
    public static final String URL_GET_COUNTRIES = "http://api.tourguide.example/index/getcountries"; // 获取国家
    /**
     * Second step of the region chain: get_provinces sends a country_id taken from a get_countries
     * result.
     */
    public static final String URL_GET_PROVINCES = "http://api.tourguide.example/index/getprovinces"; // 获取省
    /**
     * Third step of the region chain: get_city sends a province_id taken from a get_provinces
     * result.
     */
    public static final String URL_GET_CITY = "http://api.tourguide.example/index/getcity";               // 获取市

    /**
     * 选择服务的国家
     */
    public static final String URL_SET_CITY_OF_GUIDE = "http://api.tourguide.example/index/setcityofguide";                       // 设置服务城市

    /**
     * Counterpart of URL_GET_COUNTRIES for the regions a guide serves; get_guide_countries adds a
     * foreign flag to this request.
     */
    public static final String URL_GET_GUIDE_COUNTRIES = "http://api.tourguide.example/index/getguidecountries"; // 获取 服务的 国家
    /**
     * Counterpart of URL_GET_PROVINCES for served regions, queried by country_id in
     * get_guide_provinces.
     */
    public static final String URL_GET_GUIDE_PROVINCES = "http://api.tourguide.example/index/getguideprovinces"; // 获取 服务的 省
    /**
     * Counterpart of URL_GET_CITY for served regions, queried by province_id in get_guide_city.
     */
    public static final String URL_GET_GUIDE_CITY = "http://api.tourguide.example/index/getguidecity";                 // 获取 服务的 市


    /**
     * =========================PRODUCT 产品相关=======================================
     */

    /**
     * 产品首页
     */
    public static final String URL_GET_RECOMMENDED_PRODUCT_AND_BANNERS = "http://api.tourguide.example/product/getRecommendedproductandbanners";

    /**
     * 产品库列表
     */
    public static final String URL_MY_PRODUCTS = "http://api.tourguide.example/product/myproducts";

    /**
     * 产品库详情
     */
    public static final String URL_PRODUCT_DETAIL = "http://api.tourguide.example/product/detail";

    /**
     * 套餐搜索
     */
    public static final String URL_PRODUCT_SEARCH = "http://api.tourguide.example/product/search";

    /**
     * 产品预订
     */
    public static final String URL_PRODUCT_PRODUCTORDER = "http://api.tourguide.example/product/productorder";

    /**
     * 发布/编辑套餐
     */
    public static final String URL_PRODUCT_SAVE = "http://api.tourguide.example/product/save";

    /**
     * 我的发布
     */
    public static final String URL_PRODUCT_MY_LIST = "http://api.tourguide.example/product/mylist";

    /**
     * 上架产品
     */
    public static final String URL_PRODUCT_ON_SHELF = "http://api.tourguide.example/product/onshelf";

    /**
     * 下架产品
     */
    public static final String URL_PRODUCT_OFF_SHELF = "http://api.tourguide.example/product/offshelf";

    /**
     * 删除产品
     */
    public static final String URL_PRODUCT_DELETE = "http://api.tourguide.example/product/delete";

    /**
     * 修改订单价格
     */
    public static final String URL_UPDATE_PRODUCT_ORDER = "http://api.tourguide.example/product/updateproductorder";

    /**
     * 获取电子票券
     */
    public static final String URL_PRODUCT_ORDER_DETAIL = "http://api.tourguide.example/product/productorderdetail";

    /**
     * 接单产品订单
     */
    public static final String URL_PRODUCT_GUIDEORDERS = "http://api.tourguide.example/product/guideorders";

    /**
     * 我的产品订单
     */
    public static final String URL_MY_PRODUCT_ORDERS = "http://api.tourguide.example/user/myproductorders";

    /**
     * 确认行程
     */
    public static final String URL_BOOKING_CONFIRMTRAVEL = "http://api.tourguide.example/booking/confirmtravel";
    /**
     * Product-side counterpart of URL_BOOKING_CONFIRMTRAVEL; product_confirmtravel sends the
     * current user under user_id here, while booking_confirmtravel uses tourist_id.
     */
    public static final String URL_PRODUCT_CONFIRMTRAVEL = "http://api.tourguide.example/product/confirmtravel";


    /**
     * 用户登录
     *
     * @param account
     * @param password
     * @param callback
     */
    public static void login(String account, String password, final HttpCommonCallback callback) {
        // The account string is sent under the key username whether it is a phone number or an
        // email address; the server tells them apart.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("username", account);
        params.put("password", password);
        // identity_id is read from GlobalDatas when login runs, so it must already hold the value
        // the server should see for this sign-in.
        params.put("identity_id", GlobalDatas.getIdentityId());
        // Wrapping the caller's callback in HttpCommonCallbackDouble lets this method see the
        // response first and store the user before the result is passed on.
        Http.post(URL_LOGIN, params, new HttpCommonCallbackDouble(callback) {
            @Override
            public void onSuccess(HttpResponse result) {
                // 储存用户信息
                if (result.isSuccess()) {
                    // Only a successful response is parsed; getUser returns the user JSON, which
                    // fastjson maps onto User, and a failed response stores nothing.
                    User user = JSON.parseObject(result.getUser(), User.class);
                    // The state is set to 0 before Table.i stores the record, so every user saved
                    // through login has state 0.
                    user.setState(0);
                    Table.i(user);
                }
                // Runs the base handling built around the caller's callback after the user has
                // been stored, for failed responses as well as successful ones.
                super.onSuccess(result);
            }
        });
    }

    /**
     * 微信用户登录
     */
    public static void login_for_wx(String openid,
                                    String unionid,
                                    String nickname,
                                    String headimgurl,
                                    int sex,
                                    String country,
                                    String province,
                                    String city,
                                    String language,
                                    final HttpCommonCallback callback) {
        // Unlike login, this sends the WeChat profile fields, openid, unionid, nickname, avatar
        // URL, sex and locale, instead of a password.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("openid", openid);
        params.put("unionid", unionid);
        params.put("nickname", nickname);
        params.put("headimgurl", headimgurl);
        params.put("sex", sex);
        // identity_id comes from GlobalDatas at call time, just as in login, so it must be set
        // before this runs.
        params.put("identity_id", GlobalDatas.getIdentityId());
        params.put("country", country);
        params.put("province", province);
        params.put("city", city);
        params.put("language", language);
        // This sign-in goes out with Http.get, not post, so every profile field travels as a
        // request parameter.
        Http.get(URL_WXLOGIN, params, new HttpCommonCallbackDouble(callback) {
            @Override
            public void onSuccess(HttpResponse result) {
                // 储存用户信息
                if (result.isSuccess()) {
                    // Same store step as login: on success the returned user is parsed, given
                    // state 0 and written with Table.i before the caller is told.
                    User user = JSON.parseObject(result.getUser(), User.class);
                    user.setState(0);
                    Table.i(user);
                }
                // Passes the result on through the base class in every case, so the caller still
                // gets failed responses.
                super.onSuccess(result);
            }
        });
    }

    /**
     * 用户注册
     *
     * @param account
     * @param password
     * @param callback
     */
    public static void register(String account, String password, boolean isPhone, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (isPhone) {
            params.put("mobile", account);
        } else {
            params.put("email", account);
        }
        params.put("identity_id", GlobalDatas.getIdentityId());
        params.put("password", password);
        // confirmPwd is filled from the same password argument, so the server's confirmation check
        // always sees two matching values; any check that the user typed it twice belongs to the
        // caller.
        params.put("confirmPwd", password);
        // The caller's callback is passed straight through; unlike login, nothing is written to
        // the local store after registering.
        Http.post(URL_REGISTER, params, callback);
    }

    /**
     * 发送短信
     *
     * @param mobile
     * @param isRegister 是否是注册
     * @param callback
     * @return int digitcode
     */
    public static int sendSMS(String mobile, boolean isRegister, final HttpCommonCallback callback) {
        // The diamond form HashMap<> used here builds the same map type as the explicit generics
        // elsewhere.
        HashMap<String, Object> params = new HashMap<>();
        // getRandom returns a value from 1000 to 9999, so the code always has four digits.
        int yzm = getRandom();
        params.put("mobile", mobile);
        // The code travels to the server as digitcode, and the same int is returned to the caller
        // so it can be compared with what the user types.
        params.put("digitcode", yzm);
        // type is 1 for a registration message and 2 for any other use, such as a password reset.
        if (isRegister) {
            params.put("type", 1);
        } else {
            params.put("type", 2);
        }
        Http.get(URL_SEND_SMS, params, callback);
        // Returned once Http.get returns, whatever the callback later reports, so the caller holds
        // the code even if the send fails.
        return yzm;
    }

    /**
     * 发送短信2
     *
     * @param mobile
     * @param isRegister 是否是注册
     * @param callback
     * @return int digitcode
     */
    public static int sendSMS2(String mobile, boolean isRegister, final HttpCommonCallback callback) {
        // The key is MD5Util.encrypt applied twice to the mobile number joined with a fixed
        // suffix, which lets the server rebuild and compare it; a different mobile gives a
        // different key.
        String key = MD5Util.encrypt(MD5Util.encrypt(mobile + "YOUR_SMS_KEY_SALT"));
        HashMap<String, Object> params = new HashMap<>();
        int yzm = getRandom();
        params.put("mobile", mobile);
        params.put("digitcode", yzm);
        // This is the only field that sets the second SMS request apart from sendSMS; mobile,
        // digitcode and type are filled the same way.
        params.put("key", key);
        if (isRegister) {
            params.put("type", 1);
        } else {
            params.put("type", 2);
        }
        // Goes to the second SMS endpoint; the random code is still returned to the caller as in
        // sendSMS.
        Http.get(URL_SEND_SMS_2, params, callback);
        return yzm;
    }

    /**
     * 发送邮件
     *
     * @param email
     * @param callback
     * @return int digitcode
     */
    public static int sendEmail(String email, final HttpCommonCallback callback) {
        // The email path sends no type field, so registration and other uses are not told apart
        // here.
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Same four-digit code as the SMS calls, from 1000 to 9999; for example nextInt returning
        // 234 gives 1234.
        int yzm = getRandom();
        params.put("email", email);
        params.put("digitcode", yzm);
        Http.get(URL_SEND_EMAIL, params, callback);
        // The code is returned to the caller, who checks the user's entry against it.
        return yzm;
    }

    /**
     * 忘记密码
     *
     * @param account
     * @param password
     * @param callback
     */
    public static void forgetPasswd(String account, String password, final HttpCommonCallback callback) {
        // Sends no verification code or identity_id; any code check has to happen before this is
        // called.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("username", account);
        params.put("password", password);
        // confirmPwd repeats the new password, as in register, so the two values always match.
        params.put("confirmPwd", password);
        Http.post(URL_FORGET_PASSWD, params, callback);
    }

    /**
     * 获取 token
     *
     * @param mobile
     * @param callback
     */
    public static void get_token(String mobile, final HttpCommonCallback callback) {
        // The mobile argument is sent under the key username, matching the key login uses for the
        // account.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("username", mobile);
        Http.get(URL_GET_TOKEN, params, callback);
    }

    /**
     * 反馈接口
     *
     * @param reflect_id
     * @param username
     * @param reflecttype
     * @param reason
     * @param callback
     */
    public static void reflect(int reflect_id, String username, String reflecttype, String reason, final HttpCommonCallback callback) {
        // The reporting user is always the logged-in one from GlobalDatas; reflect_id and username
        // describe the target of the report.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("reflect_id", reflect_id);
        params.put("username", username);
        params.put("reflecttype", reflecttype);
        params.put("reason", reason);
        Http.get(URL_REFLECT, params, callback);
    }

    /**
     * 更新个人资料
     *
     * @param mobile
     * @param email
     * @param password
     * @param avatar
     * @param nickname
     * @param sex
     * @param birthday
     * @param country
     * @param internal_remark
     * @param user_desc
     * @param latitude
     * @param longitude
     */
    public static void update_user_info(String mobile, String email, String password,
                                        String avatar, String nickname, String sex,
                                        String birthday, String country, String internal_remark,
                                        String user_desc, String latitude, String longitude,
                                        final HttpCommonCallback callback) {
        // Builds a partial update: only non-empty arguments become parameters, so passing null or
        // "" leaves that field unchanged on the server.
        HashMap<String, Object> params = new HashMap<String, Object>();
        // isSubmit records whether at least one real field was added; user_id alone does not
        // count.
        boolean isSubmit = false;
        // user_id is always added, but it is not enough to send the request by itself.
        params.put("user_id", GlobalDatas.getLoginedUserId());
        // TextUtils.isEmpty treats null and "" the same, so either one skips the field.
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
            isSubmit = true;
        }
        if (!TextUtils.isEmpty(email)) {
            isSubmit = true;
            params.put("email", email);
        }
        // A password is sent only when non-empty, so profile edits without it do not reset it.
        if (!TextUtils.isEmpty(password)) {
            isSubmit = true;
            params.put("password", password);
        }
        if (!TextUtils.isEmpty(avatar)) {
            isSubmit = true;
            params.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(nickname)) {
            isSubmit = true;
            params.put("nickname", nickname);
        }
        // sex arrives as a String here, unlike the int used by login_for_wx, and is skipped when
        // empty.
        if (!TextUtils.isEmpty(sex)) {
            isSubmit = true;
            params.put("sex", sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            isSubmit = true;
            params.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(country)) {
            isSubmit = true;
            params.put("country", country);
        }
        if (!TextUtils.isEmpty(internal_remark)) {
            isSubmit = true;
            params.put("internal_remark", internal_remark);
        }
        if (!TextUtils.isEmpty(user_desc)) {
            isSubmit = true;
            params.put("user_desc", user_desc);
        }
        // Coordinates go as a pair: if either is empty neither is sent, so for example latitude
        // "31.2" with an empty longitude adds nothing.
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            isSubmit = true;
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }

        // When no field was added, no request is made and the callback is never called; for
        // example all arguments null gives just {user_id} and nothing is sent.
        if (isSubmit)
            Http.post(URL_UPDATE_USER_INFO, params, callback);
    }

    /**
     * 我的收藏列表
     *
     * @param callback
     */
    public static void my_collection(int type, int page, final HttpCommonCallback callback) {
        // type and page are passed through as given; the user is always the logged-in one.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("type", type);
        params.put("page", page);
        Http.get(URL_MY_COLLECTION, params, callback);
    }

    /**
     * 我的动态
     */
    public static void my_trend(int user_id, int page, final HttpCommonCallback callback) {
        // user_id picks whose trends are listed, and current_user_id adds the viewer, so the same
        // call serves your own list and someone else's.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", user_id);
        params.put("page", page);
        params.put("current_user_id", GlobalDatas.getLoginedUserId());
        Http.get(URL_MY_TREND, params, callback);
    }

    /**
     * 上传头像
     *
     * @param filePath
     * @param callback
     */
    public static void upload_avatar(String filePath, final HttpCommonCallback callback) {
        // Sends the file at filePath with the name "file" and gives the caller's callback to
        // Http.upload; no parameter map is built.
        Http.upload(URL_UPLOAD_AVATAR, "file", filePath, callback);
    }

    /**
     * 上传头像
     *
     * @param filePath
     * @param callback
     */
    public static void upload_avatar_2(String filePath, final HttpCommonCallback callback) {
        // Identical to upload_avatar except for the endpoint address.
        Http.upload(URL_UPLOAD_AVATAR_2, "file", filePath, callback);
    }

    /**
     * 订单列表
     *
     * @param user_id
     * @param page
     * @param callback
     */
    public static void my_orders(int user_id, int page, final HttpCommonCallback callback) {
        // Unlike most list calls, the user id comes from the argument, not GlobalDatas.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", user_id);
        params.put("page", page);
        Http.get(URL_YK_MY_ORDERS, params, callback);
    }

    /**
     * 订单详情
     *
     * @param booking_id
     * @param callback
     */
    public static void order_detail(int booking_id, final HttpCommonCallback callback) {
        // Looks up a single booking by id; no user id is added.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("booking_id", booking_id);
        Http.get(URL_ORDER_DETAIL, params, callback);
    }

    /**
     * 资金明细列表
     *
     * @param page
     * @param callback
     */
    public static void my_fundslist(int page, final HttpCommonCallback callback) {
        // Pages through the logged-in user's fund records; page is sent as given.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("page", page);
        Http.get(URL_MY_FUNDSLIST, params, callback);
    }

    /**
     * 删除我的动态
     *
     * @param blog_id
     * @param callback
     */
    public static void delete_mytrend(int blog_id, final HttpCommonCallback callback) {
        // Both the owner, taken from GlobalDatas, and the blog id are sent, so the server can
        // match the trend to its owner.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("blog_id", blog_id);
        Http.get(URL_DELETE_MYTREND, params, callback);
    }

    /**
     * 消息通知
     *
     * @param page
     * @param callback
     */
    public static void notice_list(int page, final HttpCommonCallback callback) {
        // Sends only page, without a user id, unlike the other message lists below.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        Http.get(URL_NOTICE_LIST, params, callback);
    }

    /**
     * 关注Ta
     *
     * @param friend_id
     * @param callback
     */
    public static void toattention(int friend_id, final HttpCommonCallback callback) {
        // The follower is the logged-in user and friend_id is the person being followed.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("friend_id", friend_id);
        Http.get(URL_TOATTENTION, params, callback);
    }

    /**
     * 我关注的人
     *
     * @param page
     * @param callback
     */
    public static void my_attentions(int page, final HttpCommonCallback callback) {
        // Lists the people the logged-in user follows, one page at a time.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("page", page);
        Http.get(URL_MY_ATTENTIONS, params, callback);
    }

    /**
     * 关注Ta的
     *
     * @param page
     * @param callback
     */
    public static void attentionmines(int friend_id, int page, final HttpCommonCallback callback) {
        // The person whose followers are listed goes under friend_id, the mirror of my_attentions,
        // which puts the user under user_id.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("friend_id", friend_id);
        params.put("page", page);
        Http.get(URL_ATTENTIONMINES, params, callback);
    }

    /**
     * 评论Ta的
     *
     * @param page
     * @param callback
     */
    public static void commentmines(int user_id, int page, final HttpCommonCallback callback) {
        // The user id comes from the argument, so any user's received comments can be listed, not
        // just the caller's.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", user_id);
        params.put("page", page);
        Http.get(URL_COMMENTMINES, params, callback);
    }

    /**
     * 我的评论
     *
     * @param page
     * @param callback
     */
    public static void my_comments(int page, final HttpCommonCallback callback) {
        // Lists comments written by the logged-in user, by page.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("page", page);
        Http.get(URL_MY_COMMENTS, params, callback);
    }

    /**
     * 点赞我的
     *
     * @param page
     * @param callback
     */
    public static void praisemine(int page, final HttpCommonCallback callback) {
        // Lists likes received by the logged-in user.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("page", page);
        Http.get(URL_PRAISEMINE, params, callback);
    }

    /**
     * 我的点赞
     *
     * @param page
     * @param callback
     */
    public static void my_praises(int page, final HttpCommonCallback callback) {
        // Lists likes given by the logged-in user.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("page", page);
        Http.get(URL_MY_PRAISES, params, callback);
    }

    /**
     * 客服中心
     *
     * @param page
     * @param callback
     */
    public static void cutomer_service(int page, final HttpCommonCallback callback) {
        // Sends only page, with no user id, like notice_list.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        Http.get(URL_CUTOMER_SERVICE, params, callback);
    }

    /**
     * 接单助手
     *
     * @param page
     * @param callback
     */
    public static void order_assistant(int page, final HttpCommonCallback callback) {
        // Unlike cutomer_service, this adds the logged-in user id.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("page", page);
        Http.get(URL_ORDER_ASSISTANT, params, callback);
    }

    /**
     * 动态列表
     *
     * @param page
     * @param callback
     */
    public static void get_founds(int page, String type, final HttpCommonCallback callback) {
        // type is a String here, while the other list calls that send a type pass an int.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("type", type);
        params.put("page", page);
        Http.get(URL_GET_FOUNDS, params, callback);
    }

    /**
     * 圈子导航 首页关注列表
     */
    public static void search_by_attention(int page, final HttpCommonCallback callback) {
        // type is fixed to 1 here, so callers cannot pick another list kind.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("type", 1);
        params.put("page", page);
        Http.get(URL_SEARCH_BY_ATTENTION, params, callback);
    }

    /**
     * 圈子导航 发现 附近的
     *
     * @param lat
     * @param lng
     * @param callback
     */
    public static void search_by_nearby(String lat, String lng, final HttpCommonCallback callback) {
        // No page and no user id are sent, and radius is fixed to 1, so this always asks for one
        // unpaged nearby result set around lat/lng.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("radius", 1);
        Http.get(URL_SEARCH_BY_NEARBY, params, callback);
    }

    /**
     * 圈子导航 关注
     *
     * @param lat
     * @param lng
     * @param radius
     * @param callback
     */
    public static void search_by_found(int page, String lat, String lng, int radius, final HttpCommonCallback callback) {
        // Like search_by_nearby but paged and with a radius chosen by the caller; type is fixed to
        // 1 and the user id comes from GlobalDatas.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("type", 1);
        params.put("page", page);
        params.put("radius", radius);
        Http.get(URL_SEARCH_BY_FOUND, params, callback);
    }

    /**
     * 点赞
     *
     * @param blog_id
     * @param callback
     */
    public static void to_praise(int blog_id, int type, final HttpCommonCallback callback) {
        // to_praise and remove_praise send identical fields and differ only in endpoint; type is
        // passed through unchanged.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("blog_id", blog_id);
        params.put("type", type);
        Http.get(URL_TO_PRAISE, params, callback);
    }

    /**
     * 取消点赞
     *
     * @param blog_id
     * @param callback
     */
    public static void remove_praise(int blog_id, int type, final HttpCommonCallback callback) {
        // Must get the same blog_id and type as the matching to_praise call for the server to find
        // the like being removed.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("blog_id", blog_id);
        params.put("type", type);
        Http.get(URL_REMOVE_PRAISE, params, callback);
    }

    /**
     * 发表评论
     *
     * @param blog_id
     * @param blog_user_id
     * @param comment
     * @param callback
     */
    public static void to_comment(int blog_id, int blog_user_id, String comment, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The author of the comment is the logged-in user (from_user_id); blog_user_id names the
        // owner of the post.
        params.put("from_user_id", GlobalDatas.getLoginedUserId());
        params.put("blog_id", blog_id);
        params.put("blog_user_id", blog_user_id);
        params.put("comment", comment);
        Http.get(URL_TO_COMMENT, params, callback);
    }

    /**
     * 动态详情
     *
     * @param blog_id 博客id
     * @param callback
     */
    public static void get_found_detail(int blog_id, final HttpCommonCallback callback) {
        // Fetches one post by blog_id; no viewer id is added.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("blog_id", blog_id);
        Http.get(URL_GET_FOUND_DETAIL, params, callback);
    }

    /**
     * 发布动态
     *
     * @param callback
     */
    public static void publishfind(String content, String address, double latitude, double longitude, String images1_urls, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("content", content);
        params.put("address", address);
        // latitude and longitude are doubles here, while update_user_info sends them as Strings.
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        // Images are optional: null or "" leaves images1_urls out entirely rather than sending an
        // empty value.
        if (!TextUtils.isEmpty(images1_urls)) {
            params.put("images1_urls", images1_urls);
        }
        // A post is published with Http.get, so content and coordinates go as request parameters.
        Http.get(URL_PUBLISHFIND, params, callback);
    }

    /**
     * 收藏动态
     *
     * @param blog_id
     * @param callback
     */
    public static void collectfind(int blog_id, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("blog_id", blog_id);
        Http.get(URL_COLLECTFIND, params, callback);
    }

    /**
     * 取消收藏动态
     *
     * @param blog_id
     * @param callback
     */
    public static void cancel_collectfind(int blog_id, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("blog_id", blog_id);
        // Cancelling uses Http.post while collectfind uses Http.get, even though both send the
        // same two fields.
        Http.post(URL_CANCEL_COLLECTFIND, params, callback);
    }

    /**
     * 查找导游
     *
     * @param callback
     */
    public static void get_guide_home_page(String country, String province, String living_city, String language, int sex, int page, final HttpCommonCallback callback) {
        // Each filter is added only when given, so an empty string means no filter for that field
        // and the server gets only the filters in use.
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(country)) // 所在国家
            params.put("country", country);
        if (!TextUtils.isEmpty(province))
            params.put("province", province);   // 所在地区
        if (!TextUtils.isEmpty(living_city))
            params.put("living_city", living_city);   // 所在城市
        if (!TextUtils.isEmpty(language))
            params.put("language", language);   // 擅长语言
        // sex is sent only when positive; 0 or a negative value means either sex, for example
        // sex=0 leaves the key out.
        if (sex > 0)
            params.put("sex", sex);   // 性别
        // page is always sent, even when no filters are set.
        params.put("page", page);
        Http.get(URL_GET_GUIDE_HOME_PAGE, params, callback);
    }

    /**
     * 获取行程要求详情
     *
     * @param callback
     */
    public static void get_travel_requied(final HttpCommonCallback callback) {
        // Sends an empty parameter map, so the server does not learn from this request whose
        // requirements are wanted.
        HashMap<String, Object> params = new HashMap<String, Object>();
        Http.get(URL_GET_TRAVEL_REQUIED, params, callback);
    }

    /**
     * 设置导游 游客行程要求
     *
     * @param user_id  用户id
     * @param travelrequired   行程要求
     * @param callback
     */
    public static void save_travel_requied(int user_id, String travelrequired, final HttpCommonCallback callback) {
        // The user id comes from the argument rather than GlobalDatas, so it may be someone other
        // than the logged-in user.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", user_id);
        params.put("travelrequired", travelrequired);
        Http.get(URL_SAVE_TRAVEL_REQUIED, params, callback);
    }

    /**
     * 发布行程
     *
     * @param from_country
     * @param from_province
     * @param from
     * @param to_country
     * @param to_province
     * @param to
     * @param from_date
     * @param to_date
     * @param tag_info
     * @param remark
     * @param contact_name
     * @param contact_phone
     * @param callback
     */
    public static void tourorder(String from_country, String from_province, String from,
                                 String to_country, String to_province, String to,
                                 String from_date, String to_date, String tag_info,
                                 String remark, String contact_name, String contact_phone,
                                 final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The publisher is always the logged-in user; the route fields and dates below are sent
        // even when null.
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("from_country", from_country);
        params.put("from_province", from_province);
        params.put("from", from);
        params.put("to_country", to_country);
        params.put("to_province", to_province);
        params.put("to", to);
        params.put("from_date", from_date);
        params.put("to_date", to_date);
        // tag_info and remark are the only optional fields; empty values are left out, not sent
        // blank.
        if (!TextUtils.isEmpty(tag_info))
            params.put("tag_info", tag_info);
        if (!TextUtils.isEmpty(remark))
            params.put("remark", remark);
        // Contact details are required by this call's shape and are added without any empty check.
        params.put("contact_name", contact_name);
        params.put("contact_phone", contact_phone);
        Http.get(URL_TOURORDER, params, callback);
    }

    /**
     * 评价
     *
     * @param tourist_id
     * @param booking_id
     * @param guide_id
     * @param service
     * @param profession
     * @param line
     * @param pics       图片数组
     * @param content    评价内容
     * @param callback
     */
    public static void toevaluation(boolean isProduct, int tourist_id, int booking_id, int guide_id,
                                    int service, int profession, int line,
                                    List<String> pics, String content, final HttpCommonCallback callback) {
        // Ratings for service, profession and line are sent as given ints; the caller keeps them
        // in whatever range the server accepts.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("tourist_id", tourist_id);
        params.put("booking_id", booking_id);
        params.put("guide_id", guide_id);
        params.put("service", service);
        params.put("profession", profession);
        params.put("line", line);
        // i counts pictures so each one is assigned the next key from pic1 to pic5; pics must not
        // be null, since a for-each over null throws NullPointerException.
        int i = 0;
        for (String pic : pics) {
            // i++ yields the current index and then advances it, so the first picture hits case 0
            // and becomes pic1.
            switch (i++) {
                case 0:
                    params.put("pic1", pic);
                    break;
                case 1:
                    params.put("pic2", pic);
                    break;
                case 2:
                    params.put("pic3", pic);
                    break;
                case 3:
                    params.put("pic4", pic);
                    break;
                case 4:
                    params.put("pic5", pic);
                    // The switch has no default: a sixth or later picture matches no case and is
                    // dropped, so for example seven pictures send only pic1 to pic5, while an
                    // empty list sends no picture keys.
                    break;
            }
        }
        params.put("content", content);
        // Both kinds of evaluation share these fields; isProduct only switches the endpoint to the
        // product one.
        String url = URL_TOEVALUATION;
        if (isProduct)
            url = URL_PRODUCT_TOEVALUATION;
        Http.get(url, params, callback);
    }

    /**
     * 接单
     *
     * @param booking_id
     * @param guide_id，导游id
     * @param callback
     */
    public static void ordergrabdeal(int booking_id, int guide_id, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("booking_id", booking_id);
        // The guide id is sent under the key grabid, not guide_id.
        params.put("grabid", guide_id);
        Http.get(URL_ORDERGRABDEAL, params, callback);
    }

    /**
     * 导游的个人资料
     *
     * @param guide_id   导游id，不是用户id
     * @param callback
     */
    public static void get_guideinfos(int guide_id, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The guide id goes under user_id; current_user_id adds the viewer, taken from
        // GlobalDatas.
        params.put("user_id", guide_id);
        params.put("current_user_id", GlobalDatas.getLoginedUserId());
        Http.get(URL_GET_GUIDEINFO, params, callback);
    }

    /**
     * 游客的个人资料
     *
     * @param user_id  用户id
     * @param callback
     */
    public static void get_touristinfos(int user_id, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Same shape as get_guideinfos: the profile owner under user_id and the viewer under
        // current_user_id.
        params.put("user_id", user_id);
        params.put("current_user_id", GlobalDatas.getLoginedUserId());
        Http.get(URL_GET_TOURISTINFO, params, callback);
    }

    /**
     * 搜索
     *
     * @param word 条件
     * @param callback
     */
    public static void search_by_keywords(String word, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The search term goes as word, with no paging or user id.
        params.put("word", word);
        Http.get(URL_SEARCH_BY_KEYWORDS, params, callback);
    }

    /**
     * 首页轮番图
     */
    public static void get_banners() {
        // Takes no callback, so callers do not hear the outcome; they read the banners from the
        // local store afterwards.
        HashMap<String, Object> params = new HashMap<String, Object>();
        // An anonymous HttpCommonCallback handles the response itself instead of forwarding it.
        Http.get(URL_GET_BANNERS, params, new HttpCommonCallback() {
            @Override
            public void onSuccess(HttpResponse result) {
                if (result.isSuccess()) {
                    // Stored banners are cleared first so the new list replaces them instead of
                    // being added to them.
                    Table.deleteAllBanner();
                    // getBanners returns the banner JSON array, which fastjson turns into a list
                    // of Banner before it is inserted with Table.i.
                    List<Banner> banners = JSON.parseArray(result.getBanners(), Banner.class);
                    Table.i(banners);
                }
            }

            // Errors are ignored on purpose: the banners already stored stay in place, and an
            // unsuccessful response likewise leaves them untouched.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
        });
    }

    /**
     * 游客的圈子列表
     *
     * @param page     页数
     * @param callback
     */
    public static void get_findrecommends(int page, final HttpCommonCallback callback) {
        // Recommended circle posts are paged, with the logged-in user id sent alongside.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("page", page);
        Http.get(URL_GET_FINDRECOMMENDS, params, callback);
    }

    /**
     * 最新的圈子列表（首页下面的列表）
     *
     * @param page     页数
     * @param callback
     */
    public static void get_find_latest(int page, final HttpCommonCallback callback) {
        // Same parameters as get_findrecommends, sent to the latest-posts endpoint.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("page", page);
        Http.get(URL_GET_FIND_LATEST, params, callback);
    }

    /**
     * 游客的发布列表
     *
     * @param page
     * @param callback
     */
    public static void get_guides(int page, final HttpCommonCallback callback) {
        // Sends only page; no user id is added.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        Http.get(URL_GET_GUIDES, params, callback);
    }

    /**
     * 抢单
     *
     * @param booking_id 预订id
     * @param callback
     */
    public static void graborder(int booking_id, final HttpCommonCallback callback) {
        // The grabbing guide is the logged-in user and booking_id picks the order.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("booking_id", booking_id);
        Http.get(URL_GRABORDER, params, callback);
    }

    /**
     * 选择地区
     */
    public static void get_countries(final HttpCommonCallback callback) {
        // First step of the region chain; the ids returned feed get_provinces.
        HashMap<String, Object> params = new HashMap<String, Object>();
        Http.get(URL_GET_COUNTRIES, params, callback);
    }

    /**
     * Takes a country id from get_countries and lists its provinces.
     */
    public static void get_provinces(int country_id, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("country_id", country_id);
        Http.get(URL_GET_PROVINCES, params, callback);
    }

    /**
     * Takes a province id from get_provinces and lists its cities.
     */
    public static void get_city(int province_id, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("province_id", province_id);
        Http.get(URL_GET_CITY, params, callback);
    }

    /**
     * 设置服务城市
     *
     * @param user_id
     * @param country_id
     * @param province_id
     * @param city_id
     * @param callback
     */
    public static void set_city_of_guide(int user_id, int country_id, int province_id, int city_id, final HttpCommonCallback callback) {
        // All four ids come from the caller, including user_id, so a country, province and city
        // chosen through the region calls are saved for that user.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", user_id);
        params.put("country_id", country_id);
        params.put("province_id", province_id);
        params.put("city_id", city_id);
        Http.get(URL_SET_CITY_OF_GUIDE, params, callback);
    }

    /**
     * Shortcut that always asks with foreign=1.
     */
    public static void get_guide_countries(final HttpCommonCallback callback) {
        get_guide_countries(1, callback);
    }

    /**
     * foreign is passed through unchanged; the one-argument overload fixes it at 1.
     */
    public static void get_guide_countries(int foreign, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("foreign", foreign);
        Http.get(URL_GET_GUIDE_COUNTRIES, params, callback);
    }

    /**
     * Looks up served provinces for one country_id.
     */
    public static void get_guide_provinces(int country_id, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("country_id", country_id);
        Http.get(URL_GET_GUIDE_PROVINCES, params, callback);
    }

    /**
     * Looks up served cities for one province_id.
     */
    public static void get_guide_city(int province_id, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("province_id", province_id);
        Http.get(URL_GET_GUIDE_CITY, params, callback);
    }

    /**
     * 随机四位数
     *
     * @return
     */
    private static int getRandom() {
        // nextInt(9000) gives 0 to 8999, and adding 1000 shifts that to 1000 to 9999; a new
        // SecureRandom is made on each call.
        return new SecureRandom().nextInt(9000) + 1000;
    }


    /**
     * 获取支付参数
     *
     * @param order_no
     * @param callback
     */
    public static void wxpay(String order_no, final HttpCommonCallback callback) {
        // Only the order number is sent; the callback receives whatever payment parameters the
        // server returns.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("order_no", order_no);
        Http.post(URL_WXPAY, params, callback);
    }


    /**
     * 抢单助手
     *
     * @param country
     * @param province
     * @param location
     * @param date
     * @param page
     * @param callback
     */
    public static void cangraborders(String country, String province, String location, String date, int page, final HttpCommonCallback callback) {
        // All filter fields are sent as given, even when null, together with page and the
        // logged-in user id.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("country", country);
        params.put("province", province);
        params.put("location", location);
        params.put("date", date);
        params.put("page", page);
        Http.post(URL_CANGRABORDERS, params, callback);
    }

    /**
     * 获取评价信息
     *
     * @param user_id
     * @param identity_id
     * @param page
     * @param callback
     */
    public static void get_evaluation_info(int user_id, int identity_id, int page, final HttpCommonCallback callback) {
        // identity_id comes from the caller here, not from GlobalDatas as in login, so any
        // identity's evaluations can be asked for.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", user_id);
        params.put("identity_id", identity_id);
        params.put("page", page);
        Http.post(URL_GET_EVALUATION_INFO, params, callback);
    }

    /**
     * 认证
     *
     * @param card_type
     * @param idcard_url
     * @param procard_url
     * @param callback
     */
    public static void save_guidepics(int card_type, String idcard_url, String procard_url, final HttpCommonCallback callback) {
        // Both image URLs are sent as given, along with card_type and the logged-in user id.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("card_type", card_type);
        params.put("idcard_url", idcard_url);
        params.put("procard_url", procard_url);
        Http.post(URL_SAVE_GUIDEPICS, params, callback);
    }

    /**
     * 提现
     *
     * @param amount
     * @param account
     * @param callback
     */
    public static void take_amount(int amount, String account, final HttpCommonCallback callback) {
        // The amount is an int and is sent unchanged alongside the payout account.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("account", account);
        params.put("amount", amount);
        Http.post(URL_TAKE_AMOUNT, params, callback);
    }

    /**
     * 我的余额
     *
     * @param callback
     */
    public static void my_balance(final HttpCommonCallback callback) {
        // Sends only the logged-in user id.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        Http.post(URL_MY_BALANCE, params, callback);
    }

    /**
     * 我的行程
     *
     * @param date
     * @param callback
     */
    public static void my_travels(String date, final HttpCommonCallback callback) {
        // Asks for the logged-in user's trips on the given date, sent unchanged.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("date", date);
        Http.post(URL_MY_TRAVELS, params, callback);
    }

    /**
     * 完善个人资料
     *
     * @param procard_type
     * @param real_name
     * @param email
     * @param wechat
     * @param mobile
     * @param alipay_ac
     * @param language
     * @param job
     * @param travel_agency
     * @param idcard_type
     * @param idcard_no
     * @param country_ids
     * @param callback
     */
    public static void save_guide_info(int procard_type, String real_name, String email,
                                       String wechat, String mobile, String alipay_ac,
                                       String language, String job, String travel_agency,
                                       int idcard_type, String idcard_no, String country_ids,
                                       final HttpCommonCallback callback) {
        // Most fields are sent even when null; only job and travel_agency are left out when empty.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("procard_type", procard_type);
        params.put("real_name", real_name);
        params.put("email", email);
        params.put("wechat", wechat);
        params.put("mobile", mobile);
        params.put("alipay_ac", alipay_ac);
        params.put("language", language);
        // Empty job or travel_agency values are dropped rather than sent as blanks.
        if (!TextUtils.isEmpty(job)) params.put("job", job);
        if (!TextUtils.isEmpty(travel_agency)) params.put("travel_agency", travel_agency);
        params.put("idcard_type", idcard_type);
        params.put("idcard_no", idcard_no);
        params.put("country_ids", country_ids);
        Http.post(URL_SAVE_GUIDE_INFO, params, callback);
    }

    /**
     * 抢单详情
     *
     * @param booking_id
     * @param callback
     */
    public static void graborder_detail(int booking_id, final HttpCommonCallback callback) {
        // Sends the logged-in user with the booking, so the detail reflects that user's view of
        // the order.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("booking_id", booking_id);
        Http.post(URL_GRABORDER_DETAIL, params, callback);
    }

    /**
     * 修改订单
     *
     * @param booking_id
     * @param grabid
     * @param price
     * @param other_price
     * @param callback
     */
    public static void modify_order(int booking_id, int grabid, int price, int other_price, final HttpCommonCallback callback) {
        // The order is identified by booking_id with grabid; both prices are ints and are sent
        // unchanged.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("booking_id", booking_id);
        params.put("grabid", grabid);
        params.put("price", price);
        params.put("other_price", other_price);
        Http.post(URL_MODIFY_ORDER, params, callback);
    }

    /**
     * 产品库列表
     *
     * @param user_id
     * @param page
     * @param callback
     */
    public static void my_products(int user_id, int page, final HttpCommonCallback callback) {
        // The user id comes from the argument, so any user's product list can be paged.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", user_id);
        params.put("page", page);
        Http.post(URL_MY_PRODUCTS, params, callback);
    }

    /**
     * 产品库详情
     *
     * @param product_id
     * @param callback
     */
    public static void product_detail(int product_id, final HttpCommonCallback callback) {
        // Fetches one product by id, with no user id.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("product_id", product_id);
        Http.post(URL_PRODUCT_DETAIL, params, callback);
    }

    /**
     * 产品库首页及轮播图接口
     *
     * @param callback
     */
    public static void get_recommended_product_and_banners(final HttpCommonCallback callback) {
        // Sends an empty parameter map with POST; the response carries both products and banners.
        HashMap<String, Object> params = new HashMap<String, Object>();
        Http.post(URL_GET_RECOMMENDED_PRODUCT_AND_BANNERS, params, callback);
    }

    /**
     * 选择城市 搜索接口
     *
     * @param ptype
     * @param ctype
     * @param target
     * @param province
     * @param condition
     * @param page
     * @param callback
     */
    public static void product_search(int ptype, int ctype, String target, String province, String condition, int page, final HttpCommonCallback callback) {
        // All six fields are sent unchanged, including null strings, so the caller decides which
        // filters carry values.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("ptype", ptype);
        params.put("ctype", ctype);
        params.put("target", target);
        params.put("province", province);
        params.put("condition", condition);
        params.put("page", page);
        Http.post(URL_PRODUCT_SEARCH, params, callback);
    }

    /**
     * @param product_id
     * @param from_date
     * @param to_date
     * @param contact_name
     * @param contact_phone
     * @param nums
     * @param note
     * @param callback
     */
    public static void product_productorder(int product_id, String from_date, String to_date,
                                            String contact_name, String contact_phone, int nums,
                                            String note, final HttpCommonCallback callback) {
        // Every field is sent, including note when null; nums is the count sent unchanged.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("product_id", product_id);
        params.put("from_date", from_date);
        params.put("to_date", to_date);
        params.put("contact_name", contact_name);
        params.put("contact_phone", contact_phone);
        params.put("nums", nums);
        params.put("note", note);
        Http.post(URL_PRODUCT_PRODUCTORDER, params, callback);
    }

    /**
     * 发布/编辑产品
     *
     * @param productid    -1 为新发布
     * @param product_name
     * @param country
     * @param city
     * @param ptype
     * @param price
     * @param content1
     * @param images1_urls
     * @param content2
     * @param images2_urls
     * @param content3
     * @param images3_urls
     * @param content4
     * @param images4_urls
     * @param content5
     * @param images5_urls
     * @param callback
     */
    public static void product_save(int productid, String product_name, String country, String city,
                                    int ptype, int price, String content1, String images1_urls, String content2,
                                    String images2_urls, String content3, String images3_urls, String content4,
                                    String images4_urls, String content5, String images5_urls, final HttpCommonCallback callback) {
        // productid is left out when it equals -1, which the Javadoc marks as a new product; for
        // example -1 sends no productid and 42 sends productid=42.
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (productid != -1)
            params.put("productid", productid);
        // The owner is always the logged-in user; the five content and image pairs are sent as
        // given, even when null.
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("product_name", product_name);
        params.put("country", country);
        params.put("city", city);
        params.put("ptype", ptype);
        params.put("price", price);
        params.put("content1", content1);
        params.put("images1_urls", images1_urls);
        params.put("content2", content2);
        params.put("images2_urls", images2_urls);
        params.put("content3", content3);
        params.put("images3_urls", images3_urls);
        params.put("content4", content4);
        params.put("images4_urls", images4_urls);
        params.put("content5", content5);
        params.put("images5_urls", images5_urls);
        Http.post(URL_PRODUCT_SAVE, params, callback);
    }

    /**
     * @param status
     * @param page
     * @param callback
     */
    public static void product_my_list(int status, int page, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The logged-in user goes under tourist_id here, as in the other product shelf calls
        // below.
        params.put("tourist_id", GlobalDatas.getLoginedUserId());
        params.put("status", status);
        params.put("page", page);
        Http.post(URL_PRODUCT_MY_LIST, params, callback);
    }

    /**
     * @param product_id
     * @param callback
     */
    public static void product_on_shelf(int product_id, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Same field shape as product_off_shelf and product_delete; only the endpoint differs.
        params.put("tourist_id", GlobalDatas.getLoginedUserId());
        params.put("product_id", product_id);
        Http.post(URL_PRODUCT_ON_SHELF, params, callback);
    }

    /**
     * @param product_id
     * @param callback
     */
    public static void product_off_shelf(int product_id, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Uses tourist_id for the logged-in user, like product_on_shelf.
        params.put("tourist_id", GlobalDatas.getLoginedUserId());
        params.put("product_id", product_id);
        Http.post(URL_PRODUCT_OFF_SHELF, params, callback);
    }

    /**
     * @param product_id
     * @param callback
     */
    public static void product_delete(int product_id, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Deletion sends the same two fields as the shelf calls.
        params.put("tourist_id", GlobalDatas.getLoginedUserId());
        params.put("product_id", product_id);
        Http.post(URL_PRODUCT_DELETE, params, callback);
    }

    /**
     * @param booking_id
     * @param price
     * @param callback
     */
    public static void update_product_order(int booking_id, int price, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Sends the booking and the new price as an int, with no user id.
        params.put("booking_id", booking_id);
        params.put("price", price);
        Http.post(URL_UPDATE_PRODUCT_ORDER, params, callback);
    }

    /**
     * 获取电子票券
     *
     * @param booking_id
     * @param callback
     */
    public static void product_order_detail(int booking_id, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Looks up one product booking by id, with no user id.
        params.put("booking_id", booking_id);
        Http.post(URL_PRODUCT_ORDER_DETAIL, params, callback);
    }

    /**
     * 接单产品 订单
     *
     * @param paied
     * @param page
     * @param callback
     */
    public static void product_guideorders(int paied, int page, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // paied and page are sent as given, together with the logged-in user id from GlobalDatas.
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("paied", paied);
        params.put("page", page);
        Http.post(URL_MY_PRODUCT_ORDERS, params, callback);
    }

    /**
     * 确认行程
     *
     * @param booking_id
     * @param callback
     */
    public static void booking_confirmtravel(int booking_id, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The logged-in user goes under tourist_id here, while product_confirmtravel uses user_id
        // for the same value.
        params.put("tourist_id", GlobalDatas.getLoginedUserId());
        params.put("booking_id", booking_id);
        Http.post(URL_BOOKING_CONFIRMTRAVEL, params, callback);
    }

    /**
     * 确认行程
     *
     * @param booking_id 预订ID
     * @param callback
     */
    public static void product_confirmtravel(int booking_id, final HttpCommonCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Same as booking_confirmtravel except for the endpoint and the user_id key.
        params.put("user_id", GlobalDatas.getLoginedUserId());
        params.put("booking_id", booking_id);
        Http.post(URL_PRODUCT_CONFIRMTRAVEL, params, callback);
    }
}
