/*
 * Collects trace records of four kinds (product analysis, crash, app launch and player monitor),
 * and either posts each one at once or holds it in an in-memory batch for later upload. One shared
 * instance, made through newSigletrace, starts a repeating timer. On each tick, doNext writes
 * every open batch as JSON into its own log file, then moves the cached logs into an upload
 * folder, zips them into upload.zip and sends the zip. On start, any upload.zip already present is
 * sent first. The class is also the callback for both upload paths: a success under
 * UPLOAD_FILE_TIME_PORT clears the batches, their flags and the zip, while a failure is only
 * logged, so the zip stays for the next attempt.
 */
package com.lorranex.cloudgame.common.traceumeng;

import android.content.Context;

import com.lorranex.cloudgame.common.network.Utils.RetrofitRequestByPostJson;
import com.lorranex.cloudgame.common.traceumeng.base.ComAnalysisInfo;
import com.lorranex.cloudgame.common.traceumeng.base.ComAopInfoAnalysis;
import com.lorranex.cloudgame.common.traceumeng.base.ComAopInfoCrash;
import com.lorranex.cloudgame.common.traceumeng.base.ComAopInfoLaunch;
import com.lorranex.cloudgame.common.traceumeng.base.ComAopInfoMonitor;
import com.lorranex.cloudgame.common.traceumeng.base.ComErrorInfo;
import com.lorranex.cloudgame.common.traceumeng.base.ComLaunchInfo;
import com.lorranex.cloudgame.common.traceumeng.base.ComPerformanceInfo;
import com.lorranex.cloudgame.common.traceumeng.file.ComFileUtils;
import com.lorranex.cloudgame.common.traceumeng.file.ComFileWrite;
import com.lorranex.cloudgame.common.uploadlog.ComApiCallback;
import com.lorranex.cloudgame.common.uploadlog.ComApiLogLoader;
import com.lorranex.cloudgame.common.uploadlog.ComApiStringResponse;
import com.lorranex.cloudgame.common.uploadlog.UploadLogLoader;
import com.lorranex.cloudgame.common.utils.ComGsonUtils;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.RequestBody;

public class ComTraceMain implements ComRxTimerUtils.IRxNext, ComApiCallback {

    private static ComTraceMain comTraceMain;  //单例化
    /**
     * The instance field is set once by newSigletrace. mContext is static and replaced by each
     * constructor call; the timer writes and every record builder read it.
     */
    private static Context mContext;  //全局的上下文

    public static final String UPLOAD_REAL_TIME_PORT = "UPLOAD_REAL_TIME_PORT";//标签：实时上传接口

    public static final String UPLOAD_FILE_TIME_PORT = "UPLOAD_FILE_TIME_PORT";//标签：延时上传接口

    /**
     * These two ints are the uploadWay values the four setUmengEvent methods accept; any other
     * value builds the record and then neither sends nor buffers it.
     */
    public static final int UPLOAD_REAL_TIME_AOC = 0;//实时上传

    public static final int UPLOAD_FILE_TIME_AOC = 1;//延时上传

    /**
     * 首先判断压缩文件是否存在,若存在，证明上报失败，重新上报
     * 定时器定时写入数据并上报
     */
    private int typeAnalysis = 0;
    /**
     * Each type flag is 0 while its batch is closed and -1 once the first buffered event of that
     * kind has created the batch; only onSuccess with UPLOAD_FILE_TIME_PORT sets them back to 0.
     */
    private int typeLaunch = 0;
    private int typeCrash = 0;
    private int typeMonitor = 0;

    /**
     * Open batches stay null until the first buffered event of their kind and become null again
     * after a successful file upload; doNext serializes whichever ones are non-null on every tick.
     */
    private ComAopInfoAnalysis comAopInfoAnalysis;
    private ComAopInfoLaunch comAopInfoLaunch;
    private ComAopInfoCrash comAopInfoCrash;
    private ComAopInfoMonitor comAopInfoMonitor;
    /**
     * These scratch references are used only while setUmengEventMonitor appends to the per-game
     * lists of the monitor batch.
     */
    private List<ComErrorInfo> comErrorInfoList;
    private List<ComPerformanceInfo> comPerformanceInfoList;

    public ComTraceMain(Context context) {
        mContext = context;
        // Sends an upload.zip that is already present before the timer starts; onSuccess deletes
        // the zip, so a zip that still exists has not been confirmed as sent.
        uploadLog(mContext, "nomove");
        // cancle runs before interval so any interval the helper already holds is stopped before a
        // new one starts; each tick then calls doNext on this instance, with the unit of 1L set by
        // ComRxTimerUtils.
        onRxTimerUtils().cancle();
        onRxTimerUtils().interval(1L, this);
    }

    /**
     * Lazily creates the one shared instance; the context given on later calls is ignored, because
     * the constructor runs only on the first call.
     */
    public static ComTraceMain newSigletrace(Context context) {
        if (comTraceMain == null) {
            comTraceMain = new ComTraceMain(context);
        }
        return comTraceMain;
    }

    /**
     * 定时器相关功能
     */
    private ComRxTimerUtils rxTimerUtils;

    /**
     * Creates the timer helper on first use and returns that same helper afterwards.
     */
    private ComRxTimerUtils onRxTimerUtils() {
        if (rxTimerUtils == null) {
            rxTimerUtils = new ComRxTimerUtils();
        }
        return rxTimerUtils;
    }

    /**
     * 日志上报
     * status:
     * nomove:上传已有的压缩文件
     * move:移动到上传文件夹，压缩后上传
     */
    private void uploadLog(Context context, String status) {
        // All paths use one zip location, upload.zip under ComFileWrite.getFilePath, and onSuccess
        // deletes the same path. Any exception, including one from the file helpers, is logged
        // here and not rethrown.
        try {
            //获取日志
            String filePath = ComFileWrite.getFilePath(context);
            String fileName = "upload.zip";
            String toPath = filePath + File.separator + fileName;

            // nomove only resends an existing zip and does nothing when there is none; a status
            // other than nomove or move is ignored.
            if (status.equals("nomove")) {

                ComLoggerUtils.getInstance().EShort("tag_upload_log", "----nomove----logUpdate-----toPath:" + toPath);

                File oldLog = new File(toPath);
                if (oldLog.exists()) {
                    new UploadLogLoader().uploadLog_2(toPath, this);
                }

            } else if (status.equals("move")) {

                String lorranex_cache = filePath + File.separator + "lorranex_cache";
                String lorranex_upload = filePath + File.separator + "lorranex_upload";

                File sourceFolder = new File(lorranex_cache);
                // Without a cache folder, nothing is moved, zipped or sent.
                if (sourceFolder.exists()) {

                    File copyFolder = new File(lorranex_upload);

                    // 判断目标文件夹是否存在
                    if (!copyFolder.exists()) {
                        copyFolder.mkdirs();
                    }
                    //移动log文件到upload
                    ComFileUtils.moveFile(lorranex_cache, lorranex_upload);

                    //压缩upload里的文件
                    boolean isZiped = ComFileUtils.zipFiles(lorranex_upload, toPath);

                    if (isZiped) {
                        //删除log文件
                        ComFileUtils.deleteAllFiles(new File(lorranex_upload));

                        // The result comes back through onSuccess or onFail on this object.
                        new UploadLogLoader().uploadLog_2(toPath, this);

                    }

                }
            }

        } catch (Exception e) {
            ComLoggerUtils.getInstance().EShort("tag_upload_log", "----move----logUpdate-----Exception:" + e.getMessage());
        }
    }

    /**
     * 定时保存到log文件夹
     */
    @Override
    public void doNext() {
        // Each open batch is written whole on every tick, because batches are cleared only after a
        // successful file upload. Each kind goes through ComFileWrite.method1 with its own fixed
        // file name. An exception ends the tick silently and skips the upload step below.
        try {

            if (comAopInfoLaunch != null) {
                String laungc_info = ComGsonUtils.GsonString(comAopInfoLaunch);
                ComFileWrite.method1(mContext, laungc_info, "app_launch.log");
            }

            if (comAopInfoCrash != null) {
                String crash_info = ComGsonUtils.GsonString(comAopInfoCrash);
                ComFileWrite.method1(mContext, crash_info, "crash_record.log");
            }

            if (comAopInfoMonitor != null) {
                String comAopInfoMonitor_info = ComGsonUtils.GsonString(comAopInfoMonitor);
                ComFileWrite.method1(mContext, comAopInfoMonitor_info, "player_monitor.log");
            }

            if (comAopInfoAnalysis != null) {
                String comAnalysisInfo_info = ComGsonUtils.GsonString(comAopInfoAnalysis);
                ComFileWrite.method1(mContext, comAnalysisInfo_info, "product_analysis.log");
            }

            //日志上报
            uploadLog(mContext, "move");

        } catch (Exception e) {
        }

    }

    /**
     * 日志上报失败
     */
    @Override
    public void onFail(String tag, String err) {
        // Only logs: no state is reset, so buffered batches and any zip remain and later ticks try
        // again.
        ComLoggerUtils.getInstance().EShort("comaoptracemain", "requestType=" + tag + "  err=" + err);
    }

    /**
     * Only UPLOAD_FILE_TIME_PORT changes state; a real-time success is just logged and unknown
     * tags are ignored. mData must be non-null, because its fields are read in both logging cases.
     */
    @Override
    public void onSuccess(String tag, ComApiStringResponse mData) {
        switch (tag) {
            case ComTraceMain.UPLOAD_REAL_TIME_PORT:

                //日志上报成功
                ComLoggerUtils.getInstance().EShort("comaoptracemain,UPLOAD_REAL_TIME_PORT", "msg=" + mData.msg + "  detail=" + mData.detail + "  code=" + mData.code);


                break;

            case ComTraceMain.UPLOAD_FILE_TIME_PORT:

                //日志上报成功
                ComLoggerUtils.getInstance().EShort("comaoptracemain,UPLOAD_FILE_TIME_PORT", "msg=" + mData.msg + "  detail=" + mData.detail + "  code=" + mData.code);

                //清空缓存数据并删除压缩文件
                typeAnalysis = 0;
                typeLaunch = 0;
                typeCrash = 0;
                typeMonitor = 0;
                comAopInfoLaunch = null;
                comAopInfoCrash = null;
                comAopInfoMonitor = null;
                comAopInfoAnalysis = null;
                String filePath = ComFileWrite.getFilePath(mContext);
                String fileName = "upload.zip";
                String toPath = filePath + File.separator + fileName;
                ComFileUtils.deleteFile(toPath);

                break;
            default:
                break;
        }
    }

    /**
     * 使用说明：
     *
     * @param uploadWay             UPLOAD_REAL_TIME 实时上传，UPLOAD_FILE_TIME延时上传
     * @param eventName             事件的名称：产品分析自己规划
     * @param productAnalysisMapKey 事件参数
     */
    public void setUmengEventAnalysis(int uploadWay, String eventName, Map<String, String> productAnalysisMapKey) {

        // Builds a record holding one event. Real-time mode sends that record; buffered mode
        // reuses only its id, type and common data for a new batch and appends the event.
        // productAnalysisMapKey must be non-null, because its keySet is read without a check.
        ComAopInfoAnalysis comAnalysisInfo = new ComAopInfoAnalysis();
        comAnalysisInfo.type = "product_analysis";
        comAnalysisInfo.common = new ComAopBasicMessage(mContext).ComAopBasicInto();
        comAnalysisInfo.id = UUID.randomUUID().toString();
        comAnalysisInfo.analysis = new LinkedList();

        //记录生成的时间戳
        long comAnalysisInfo_event_date = System.currentTimeMillis();
        // The timestamp is formatted with the default locale and time zone.
        String event_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(comAnalysisInfo_event_date);
        //事件分析
        ComAnalysisInfo comAnalysisInfo_info = new ComAnalysisInfo();
        comAnalysisInfo_info.event_name = eventName;
        comAnalysisInfo_info.event_date = event_date;
        StringBuffer event_params = new StringBuffer();
        Set<String> values = productAnalysisMapKey.keySet();
        // Each entry becomes key:value plus a comma, in the map's own iteration order; {a=1, b=2}
        // iterated as a then b gives "a:1,b:2,", and the trim below leaves "a:1,b:2". An empty map
        // yields an empty string.
        for (String key : values) {
            event_params.append(key + ":" + productAnalysisMapKey.get(key) + ",");
        }
        // 去掉末尾的逗号
        comAnalysisInfo_info.event_params = event_params.length() > 0
                ? event_params.toString().substring(0, event_params.length() - 1)
                : event_params.toString();
        // event_cost covers only the time spent in this method since the timestamp was taken,
        // mainly building the params string.
        comAnalysisInfo_info.event_cost = System.currentTimeMillis() - comAnalysisInfo_event_date;
        comAnalysisInfo.analysis.add(comAnalysisInfo_info);

        if (uploadWay == UPLOAD_REAL_TIME_AOC) {

            ComLoggerUtils.getInstance().EShort("comtracemain", "comAnalysisInfo=" + ComGsonUtils.GsonString(comAnalysisInfo));

            RequestBody requestByEntry = RetrofitRequestByPostJson.getRequestByEntry(comAnalysisInfo);
            // The first argument names the record kind and matches its type field; the outcome
            // returns through this object's callbacks.
            new ComApiLogLoader().uploadlog("product_analysis", requestByEntry, this);

        } else if (uploadWay == UPLOAD_FILE_TIME_AOC) {

            // The first buffered call starts the batch with this call's id, common data and a new list.
            // Later calls reuse that batch while typeAnalysis stays -1.
            if (typeAnalysis == 0) {
                comAopInfoAnalysis = new ComAopInfoAnalysis();
                comAopInfoAnalysis.id = comAnalysisInfo.id;
                comAopInfoAnalysis.type = comAnalysisInfo.type;
                comAopInfoAnalysis.common = comAnalysisInfo.common;
                comAopInfoAnalysis.analysis = new LinkedList();
                typeAnalysis = -1;
            }
            // Appends to the open batch, which has no size limit here and grows until a successful
            // file upload clears it.
            comAopInfoAnalysis.analysis.add(comAnalysisInfo_info);

        }

    }

    /**
     * 崩溃信息上报
     *
     * @param uploadWay 0、实时上传，1、延时上传
     * @param th        崩溃信息
     */
    public void setUmengEventCrash(int uploadWay, Throwable th) {
        // The local record shadows the field of the same name, so this.comAopInfoCrash is the
        // batch. th must be non-null, and only its toString text is recorded, not its stack trace.
        ComAopInfoCrash comAopInfoCrash = new ComAopInfoCrash();
        comAopInfoCrash.type = "crash_record";
        comAopInfoCrash.common = new ComAopBasicMessage(mContext).ComAopBasicInto();
        comAopInfoCrash.id = UUID.randomUUID().toString();
        comAopInfoCrash.crash = th.toString();

        if (uploadWay == UPLOAD_REAL_TIME_AOC) {

            ComLoggerUtils.getInstance().EShort("comtracemain", "comAopInfoCrash=" + ComGsonUtils.GsonString(comAopInfoCrash));

            RequestBody requestByEntry = RetrofitRequestByPostJson.getRequestByEntry(comAopInfoCrash);
            new ComApiLogLoader().uploadlog("crash_record", requestByEntry, this);
        } else if (uploadWay == UPLOAD_FILE_TIME_AOC) {
            // A crash batch holds a single crash, not a list: while typeCrash is -1, later
            // buffered crashes are not stored until onSuccess resets the flag.
            if (typeCrash == 0) {
                this.comAopInfoCrash = new ComAopInfoCrash();
                this.comAopInfoCrash.id = comAopInfoCrash.id;
                this.comAopInfoCrash.type = comAopInfoCrash.type;
                this.comAopInfoCrash.common = comAopInfoCrash.common;
                this.comAopInfoCrash.crash = comAopInfoCrash.crash;
                typeCrash = -1;
            }
        }

    }

    /**
     * 启动时长上传
     *
     * @param uploadWay  0、实时上传，1、延时上传
     * @param start_time 启动时长的最开始值
     * @param name       launch
     * @param order      第几次
     */
    public void setUmengEventLaunch(int uploadWay, long start_time, String name, int order) {

        // The local record also shadows the field here. value is the milliseconds from start_time
        // to now, so a start_time taken 1000 ms before this call gives 1000; start_time needs to
        // come from System.currentTimeMillis for this difference to hold.
        ComAopInfoLaunch comAopInfoLaunch = new ComAopInfoLaunch();
        comAopInfoLaunch.type = "app_launch";
        comAopInfoLaunch.common = new ComAopBasicMessage(mContext).ComAopBasicInto();
        comAopInfoLaunch.id = UUID.randomUUID().toString();
        comAopInfoLaunch.launch = new LinkedList();

        long laucn_time = System.currentTimeMillis();
        ComLaunchInfo comLaunchInfo = new ComLaunchInfo();
        comLaunchInfo.name = name;
        comLaunchInfo.order = order;
        comLaunchInfo.value = laucn_time - start_time;
        comAopInfoLaunch.launch.add(comLaunchInfo);

        if (uploadWay == UPLOAD_REAL_TIME_AOC) {

            ComLoggerUtils.getInstance().EShort("comtracemain", "comAopInfoLaunch=" + ComGsonUtils.GsonString(comAopInfoLaunch));

            RequestBody requestByEntry = RetrofitRequestByPostJson.getRequestByEntry(comAopInfoLaunch);
            new ComApiLogLoader().uploadlog("app_launch", requestByEntry, this);

        } else if (uploadWay == UPLOAD_FILE_TIME_AOC) {
            // Same pattern as analysis: the first call creates the batch with a new
            // launch list.
            if (typeLaunch == 0) {
                this.comAopInfoLaunch = new ComAopInfoLaunch();
                this.comAopInfoLaunch.id = comAopInfoLaunch.id;
                this.comAopInfoLaunch.type = comAopInfoLaunch.type;
                this.comAopInfoLaunch.common = comAopInfoLaunch.common;
                this.comAopInfoLaunch.launch = new LinkedList();
                typeLaunch = -1;
            }
            // Later buffered launches only append to the list, and the batch keeps the id and
            // common data of the first one.
            this.comAopInfoLaunch.launch.add(comLaunchInfo);

        }
    }

    /**
     * 播放监控信息上传
     *
     * @param uploadWay          0、实时上传，1、延时上传
     * @param trace_activty_name activity相关名称
     * @param productAnalysisMap 需要传输的内容
     */
    public void setUmengEventMonitor(int uploadWay, String trace_activty_name, Map<String, String> productAnalysisMap) {
        // Reads its inputs from fixed keys of productAnalysisMap, any of which may be absent; the
        // map itself must be non-null. Numeric values are parsed with Double.valueOf, so a present
        // but non-numeric string throws NumberFormatException to the caller.
        ComAopInfoMonitor comAopInfoMonitor = new ComAopInfoMonitor();
        comAopInfoMonitor.type = "player_monitor";
        comAopInfoMonitor.id = UUID.randomUUID().toString();
        comAopInfoMonitor.common = new ComAopBasicMessage(mContext).ComAopBasicInto();
        comAopInfoMonitor.error = new HashMap<>();
        comAopInfoMonitor.performance = new HashMap<>();

        //整理错误信息的格式
        String gameId = productAnalysisMap.get("gameId");
        String decodeFragmesTimeOut = productAnalysisMap.get("decodeFragmesTimeOut");
        String decodeAverageTime = productAnalysisMap.get("decodeAverageTime");
        String time = productAnalysisMap.get("time");
        String decodeFragmesCache = productAnalysisMap.get("decodeFragmesCache");
        String msg = productAnalysisMap.get("msg");

        // 性能
        ComPerformanceInfo comPerformanceInfo = new ComPerformanceInfo();
        // decode_num is always 3000, whatever the input map holds.
        comPerformanceInfo.decode_num = 3000L;

        // The same two inputs fill both the top-level fields and the nested video.key.decode
        // entry: decodeAverageTime becomes decode_avg and average, and decodeFragmesTimeOut
        // becomes decode_time_consuming and max. An absent key leaves those fields at their
        // defaults.
        if (decodeAverageTime != null) {
            comPerformanceInfo.decode_avg = Double.valueOf(decodeAverageTime);
        }

        if (decodeFragmesTimeOut != null) {
            comPerformanceInfo.decode_time_consuming = Double.valueOf(decodeFragmesTimeOut);
        }

        ComPerformanceInfo.VideoBean videoBean = new ComPerformanceInfo.VideoBean();
        ComPerformanceInfo.VideoBean.DecodeRender decodeRender = new ComPerformanceInfo.VideoBean.DecodeRender();
        if (decodeAverageTime != null) {
            decodeRender.average = Double.valueOf(decodeAverageTime);
        }
        if (decodeFragmesTimeOut != null) {
            decodeRender.max = Double.valueOf(decodeFragmesTimeOut);
        }


        ComPerformanceInfo.VideoBean.KeyNoneKey none = new ComPerformanceInfo.VideoBean.KeyNoneKey();
        none.decode = decodeRender;

        videoBean.key = none;
        comPerformanceInfo.video = videoBean;


        /**
         *  错误
         */
        ComErrorInfo comErrorInfo = new ComErrorInfo();
        // The error entry is created and stored even when decodeFragmesCache is absent, and then
        // it carries only its default field values.
        if (decodeFragmesCache != null) {
            comErrorInfo.type = "decodeFragmesCache";
            comErrorInfo.subtype = "video";
            comErrorInfo.code = "4001";
            comErrorInfo.desc = decodeFragmesCache;
        }

        List<ComPerformanceInfo> performanceList = new LinkedList();
        performanceList.add(comPerformanceInfo);
        List<ComErrorInfo> errorList = new LinkedList();
        errorList.add(comErrorInfo);

        // Both maps are keyed by gameId, which is null when that key is missing; HashMap accepts a
        // null key.
        comAopInfoMonitor.performance.put(gameId, performanceList);
        comAopInfoMonitor.error.put(gameId, errorList);


        if (uploadWay == UPLOAD_REAL_TIME_AOC) {
            ComLoggerUtils.getInstance().EShort("comtracemain", "comAopInfoMonitor=" + ComGsonUtils.GsonString(comAopInfoMonitor));

            RequestBody requestByEntry = RetrofitRequestByPostJson.getRequestByEntry(comAopInfoMonitor);
            new ComApiLogLoader().uploadlog("player_monitor", requestByEntry, this);


        } else if (uploadWay == UPLOAD_FILE_TIME_AOC) {
            // The batch uses insertion-ordered maps, so games appear in the order they were first
            // seen.
            if (typeMonitor == 0) {

                this.comAopInfoMonitor = new ComAopInfoMonitor();
                this.comAopInfoMonitor.id = comAopInfoMonitor.id;
                this.comAopInfoMonitor.type = comAopInfoMonitor.type;
                this.comAopInfoMonitor.common = comAopInfoMonitor.common;
                this.comAopInfoMonitor.performance = new LinkedHashMap<>();
                this.comAopInfoMonitor.error = new LinkedHashMap<>();
                typeMonitor = -1;

            }

            // Each game keeps its own pair of lists that grow with each call; calls for g1, g1 and
            // then g2 leave g1 with two performance and two error entries and g2 with one of each.
            // The put calls below store a newly created list, or put the same list back when it
            // already existed.
            if (!this.comAopInfoMonitor.performance.containsKey(gameId)) {
                comPerformanceInfoList = new LinkedList();
            } else {
                comPerformanceInfoList = this.comAopInfoMonitor.performance.get(gameId);
            }
            if (!this.comAopInfoMonitor.error.containsKey(gameId)) {
                comErrorInfoList = new LinkedList();
            } else {
                comErrorInfoList = this.comAopInfoMonitor.error.get(gameId);
            }
            comPerformanceInfoList.add(comPerformanceInfo);
            comErrorInfoList.add(comErrorInfo);

            this.comAopInfoMonitor.performance.put(gameId, comPerformanceInfoList);
            this.comAopInfoMonitor.error.put(gameId, comErrorInfoList);
        }


    }
}
