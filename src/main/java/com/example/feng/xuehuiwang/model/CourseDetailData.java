/*
 * Holds one course-detail record as a tree of plain mutable objects. The outer class carries two
 * flags, a count, two strings, a CourseBean, an untyped studyLog and three lists, and each list
 * element is one of the static nested bean classes declared below. TotalListBean owns a list of
 * ListBeanX, which owns a list of ListBean, and CourseCatalogListBean owns a list of
 * CatalogChildrenBean. Apart from the two toString methods, the methods only store what their
 * setters receive and return it from their getters, with no validation, copying or derived values,
 * so callers can fill or read the tree in any order. Each class implements Serializable, so a
 * whole tree can be written through Java object serialization.
 */
package com.example.feng.xuehuiwang.model;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. Java serialization walks every non-transient field, so each value held at
 * runtime must itself be serializable, or writeObject throws NotSerializableException. That
 * includes the list implementations and whatever object sits in the Object-typed fields. No
 * serialVersionUID is declared, so the runtime derives one from the class shape. Adding, removing
 * or retyping a field therefore changes that id, and streams written before the change can no
 * longer be read back into the new class.
 */
public class CourseDetailData implements Serializable {

    /**
     * A primitive boolean is false until setCanLeave is called. A fresh object therefore reads as
     * false, and nothing can tell an explicit false from a value that was never set.
     */
    private boolean canLeave;
    /**
     * This field is a String, while CourseBean and every nested schedule bean keep an int field of
     * the same name. Comparing them needs a conversion: Integer.parseInt on this value throws
     * NumberFormatException for null or non-numeric text, so check the value first.
     */
    private String courseTeachType;
    /**
     * Defaults to false. A record built without calling setSuccess looks the same to isSuccess as
     * one explicitly marked false.
     */
    private boolean success;
    /**
     * Primitive int, so it is 0 until set and can never be null. Code that needs to tell "absent"
     * from 0 cannot do so with this field.
     */
    private int num;
    /**
     * Single nested object rather than a list. It stays null until setCourse is called, so a chain
     * such as getCourse().getCourseName() on a fresh instance throws NullPointerException.
     */
    private CourseBean course;
    /**
     * A String at this level, and TotalListBean, ListBeanX, ListBean and LaterListBean each carry
     * their own timeTableId String. Nothing in these classes keeps the copies in step, so setting
     * one leaves the others as they were.
     */
    private String timeTableId;
    /**
     * Declared as Object, so any value fits, from null to a map or a number. Readers must test the
     * runtime type with instanceof before casting, or a ClassCastException follows. Whatever is
     * stored must also be serializable for the outer object to serialize.
     */
    private Object studyLog;
    /**
     * Holds the two-level catalog: each CourseCatalogListBean in this list can hold
     * CatalogChildrenBean entries, whose own children list is untyped.
     */
    private List<CourseCatalogListBean> courseCatalogList;
    /**
     * Entry point of the three-level schedule nesting: TotalListBean, then its ListBeanX list,
     * then each ListBeanX's ListBean list. Null until set, so iterate only after a null check.
     */
    private List<TotalListBean> totalList;

    /**
     * Returns the stored list reference itself, not a copy. Adding or removing elements through
     * the returned list changes this object's state directly.
     */
    public List<LaterListBean> getLaterList() {
        return laterList;
    }

    /**
     * Stores the caller's list as given, with no copy and no null check. Later changes the caller
     * makes to that list show up here, and passing null clears the field.
     */
    public void setLaterList(List<LaterListBean> laterList) {
        this.laterList = laterList;
    }

    /**
     * Declared after its accessors. Java fields are visible across the whole class body, so this
     * placement has no effect on getLaterList or setLaterList.
     */
    private List<LaterListBean> laterList;

    /**
     * Uses the is prefix that JavaBeans naming expects for a primitive boolean property, so the
     * property name seen by bean tools is canLeave.
     */
    public boolean isCanLeave() {
        return canLeave;
    }

    public void setCanLeave(boolean canLeave) {
        this.canLeave = canLeave;
    }

    public String getCourseTeachType() {
        return courseTeachType;
    }

    public void setCourseTeachType(String courseTeachType) {
        this.courseTeachType = courseTeachType;
    }

    /**
     * Returns the raw flag, with the same false default as the field. A false result may mean
     * either "explicitly unsuccessful" or "never set".
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns 0 for an object whose num was never set. A zero here may be real data or just the
     * default.
     */
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Hands out the shared CourseBean instance. Setters called on the returned bean change this
     * record's course directly.
     */
    public CourseBean getCourse() {
        return course;
    }

    /**
     * Replaces the reference and does not merge fields. Passing a new CourseBean drops every value
     * held by the previous one from this record.
     */
    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public String getTimeTableId() {
        return timeTableId;
    }

    public void setTimeTableId(String timeTableId) {
        this.timeTableId = timeTableId;
    }

    /**
     * Result type is Object, so callers must inspect the runtime class. For example, an instanceof
     * check on String before casting avoids a ClassCastException when another type is stored.
     */
    public Object getStudyLog() {
        return studyLog;
    }

    /**
     * Accepts any object, including null. A non-serializable value here makes serialization of the
     * whole record fail, even though this call itself succeeds.
     */
    public void setStudyLog(Object studyLog) {
        this.studyLog = studyLog;
    }

    /**
     * Returns the live list. Sorting it in place reorders the record's own data, which matters if
     * other code holds the same reference.
     */
    public List<TotalListBean> getTotalList() {
        return totalList;
    }

    /**
     * The list is stored by reference. Any ListBeanX entries reachable through its elements are
     * shared with the caller as well, not cloned.
     */
    public void setTotalList(List<TotalListBean> totalList) {
        this.totalList = totalList;
    }

    /**
     * Live reference to the catalog list, null until set. Callers should guard against null before
     * iterating.
     */
    public List<CourseCatalogListBean> getCourseCatalogList() {
        return courseCatalogList;
    }

    /**
     * Stores the list without copying. Its CatalogChildrenBean grandchildren are reached through
     * the same shared objects.
     */
    public void setCourseCatalogList(List<CourseCatalogListBean> courseCatalogList) {
        this.courseCatalogList = courseCatalogList;
    }

    /**
     * One schedule entry at the top of the three-level nesting. Unlike ListBeanX and ListBean, it
     * declares no toString, so printing it shows only the class name and identity hash from
     * Object.toString. It is the only one of the three schedule levels whose own list is typed as
     * ListBeanX.
     */
    public static class TotalListBean implements Serializable {

        /**
         * Primitive ints in this class read as 0 until set. For example, absentType and
         * classStatus both return 0 on a freshly constructed instance.
         */
        private int absentType;
        /**
         * Kept as an int here, so any fractional part is lost. A value of 87.5 cannot be held; the
         * int can store only 87 or 88.
         */
        private int attendanceRate;
        /**
         * Object-typed at this level, while ListBeanX declares classDate as a long. Copying
         * between the two levels needs an instanceof check and an unboxing step, for example
         * casting to Number and calling longValue().
         */
        private Object classDate;
        private int classDuration;
        private String classEnd;
        /**
         * Object here but long in ListBeanX, so the same name carries different static types at
         * adjacent levels of the tree.
         */
        private Object classEndTime;
        private int classFreeAudit;
        private Object classNum;
        private String classNumId;
        private String classNumName;
        private int classPeriod;
        private String classStart;
        private String classStartStr;
        /**
         * Object here but long in ListBeanX and LaterListBean. Code that reads the start time
         * generically must handle both a boxed number and null at this level.
         */
        private Object classStartTime;
        private int classStatus;
        private Object classUnit;
        private String classUnitId;
        /**
         * An int with a 0 default. The class does not check its range, so any int the setter
         * receives is stored as is.
         */
        private int classWeek;
        private String courseId;
        private String courseName;
        private int courseTeachType;
        /**
         * Two similarly named counters, currNum and currentNum, sit side by side as independent
         * fields. Setting one leaves the other unchanged.
         */
        private int currNum;
        /**
         * Independent of currNum. No method links or synchronizes the two values.
         */
        private int currentNum;
        private int currentPage;
        private int cutCount;
        private String examtimeIds;
        /**
         * A long at this level, unlike the Object-typed field of the same name in ListBeanX and
         * ListBean. It defaults to 0 instead of null when unset.
         */
        private long firstStudyTime;
        private String firstStudyTimeStr;
        private int isCrawlered;
        /**
         * A long with a 0 default, as firstStudyTime above. Its String counterpart
         * lastStudyTimeStr is a separate field and is not derived from it.
         */
        private long lastStudyTime;
        private String lastStudyTimeStr;
        private int leaveCount;
        /**
         * Present here, in ListBean and in LaterListBean, but ListBeanX declares no such field. A
         * value set on this level has no place to go if copied into a ListBeanX.
         */
        private String ccRecordId;
        private String liveId;
        private int loopTotal;
        private String materialName;
        private String materialPathName;
        private int onLineMaxCount;
        private int pageSize;
        private String recordType;
        /**
         * A plain String. The setter performs no format check, so any text, including null or an
         * empty string, is stored.
         */
        private String replayUrl;
        private String showDate;
        private String showTimeSty;
        private String specLiveid;
        private String specRoomid;
        private String status;
        private String stuId;
        private String stuTestCenter;
        /**
         * The int study duration and the String studyRate next to it are independent. Neither
         * setter updates the other.
         */
        private int studyDuration;
        /**
         * Held as a String, not a number. Arithmetic needs an explicit parse that may throw on
         * non-numeric text.
         */
        private String studyRate;
        private String teacherId;
        private String teacherLogoUrl;
        private String teacherName;
        private String timeStr;
        private String timeTableId;
        private String timeTableName;
        private int totalCompleteCount;
        private int totalStudyCount;
        private String typeAlias;
        private String typeName;
        private int unitAllClassTime;
        private String unitName;
        private String unitStuRegion;
        /**
         * Typed list of the middle level. Each ListBeanX may in turn hold a list of ListBean,
         * giving TotalListBean, ListBeanX, ListBean as the nesting order.
         */
        private List<ListBeanX> list;
        /**
         * Wildcard list: elements can be read only as Object, and nothing but null can be added
         * through this reference.
         */
        private List<?> recordList;

        /**
         * Accessors for ccRecordId sit before the others but behave like every other accessor pair
         * here: a plain read and a plain write.
         */
        public String getCcRecordId() {
            return ccRecordId;
        }

        public void setCcRecordId(String ccRecordId) {
            this.ccRecordId = ccRecordId;
        }

        public int getAbsentType() {
            return absentType;
        }

        public void setAbsentType(int absentType) {
            this.absentType = absentType;
        }

        public int getAttendanceRate() {
            return attendanceRate;
        }

        public void setAttendanceRate(int attendanceRate) {
            this.attendanceRate = attendanceRate;
        }

        /**
         * Returns Object. A caller wanting a timestamp must check the type at runtime before
         * unboxing.
         */
        public Object getClassDate() {
            return classDate;
        }

        public void setClassDate(Object classDate) {
            this.classDate = classDate;
        }

        public int getClassDuration() {
            return classDuration;
        }

        public void setClassDuration(int classDuration) {
            this.classDuration = classDuration;
        }

        public String getClassEnd() {
            return classEnd;
        }

        public void setClassEnd(String classEnd) {
            this.classEnd = classEnd;
        }

        /**
         * Object-typed getter. Null is a possible result when nothing was set.
         */
        public Object getClassEndTime() {
            return classEndTime;
        }

        public void setClassEndTime(Object classEndTime) {
            this.classEndTime = classEndTime;
        }

        public int getClassFreeAudit() {
            return classFreeAudit;
        }

        public void setClassFreeAudit(int classFreeAudit) {
            this.classFreeAudit = classFreeAudit;
        }

        public Object getClassNum() {
            return classNum;
        }

        public void setClassNum(Object classNum) {
            this.classNum = classNum;
        }

        public String getClassNumId() {
            return classNumId;
        }

        public void setClassNumId(String classNumId) {
            this.classNumId = classNumId;
        }

        public String getClassNumName() {
            return classNumName;
        }

        public void setClassNumName(String classNumName) {
            this.classNumName = classNumName;
        }

        public int getClassPeriod() {
            return classPeriod;
        }

        public void setClassPeriod(int classPeriod) {
            this.classPeriod = classPeriod;
        }

        public String getClassStart() {
            return classStart;
        }

        public void setClassStart(String classStart) {
            this.classStart = classStart;
        }

        public String getClassStartStr() {
            return classStartStr;
        }

        public void setClassStartStr(String classStartStr) {
            this.classStartStr = classStartStr;
        }

        /**
         * Returns Object, unlike the long-returning getter of the same name in ListBeanX. Callers
         * cannot share one typed helper across both classes.
         */
        public Object getClassStartTime() {
            return classStartTime;
        }

        public void setClassStartTime(Object classStartTime) {
            this.classStartTime = classStartTime;
        }

        public int getClassStatus() {
            return classStatus;
        }

        public void setClassStatus(int classStatus) {
            this.classStatus = classStatus;
        }

        public Object getClassUnit() {
            return classUnit;
        }

        public void setClassUnit(Object classUnit) {
            this.classUnit = classUnit;
        }

        public String getClassUnitId() {
            return classUnitId;
        }

        public void setClassUnitId(String classUnitId) {
            this.classUnitId = classUnitId;
        }

        public int getClassWeek() {
            return classWeek;
        }

        public void setClassWeek(int classWeek) {
            this.classWeek = classWeek;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        /**
         * An int at this level, while the outer CourseDetailData keeps the same name as a String.
         */
        public int getCourseTeachType() {
            return courseTeachType;
        }

        public void setCourseTeachType(int courseTeachType) {
            this.courseTeachType = courseTeachType;
        }

        public int getCurrNum() {
            return currNum;
        }

        public void setCurrNum(int currNum) {
            this.currNum = currNum;
        }

        public int getCurrentNum() {
            return currentNum;
        }

        public void setCurrentNum(int currentNum) {
            this.currentNum = currentNum;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getCutCount() {
            return cutCount;
        }

        public void setCutCount(int cutCount) {
            this.cutCount = cutCount;
        }

        public String getExamtimeIds() {
            return examtimeIds;
        }

        public void setExamtimeIds(String examtimeIds) {
            this.examtimeIds = examtimeIds;
        }

        /**
         * Returns 0 when unset, because the backing field is a primitive long.
         */
        public long getFirstStudyTime() {
            return firstStudyTime;
        }

        public void setFirstStudyTime(long firstStudyTime) {
            this.firstStudyTime = firstStudyTime;
        }

        public String getFirstStudyTimeStr() {
            return firstStudyTimeStr;
        }

        public void setFirstStudyTimeStr(String firstStudyTimeStr) {
            this.firstStudyTimeStr = firstStudyTimeStr;
        }

        public int getIsCrawlered() {
            return isCrawlered;
        }

        public void setIsCrawlered(int isCrawlered) {
            this.isCrawlered = isCrawlered;
        }

        /**
         * Primitive long result, so there is no null case. A 0 result is indistinguishable from a
         * value that was never set.
         */
        public long getLastStudyTime() {
            return lastStudyTime;
        }

        public void setLastStudyTime(long lastStudyTime) {
            this.lastStudyTime = lastStudyTime;
        }

        public String getLastStudyTimeStr() {
            return lastStudyTimeStr;
        }

        public void setLastStudyTimeStr(String lastStudyTimeStr) {
            this.lastStudyTimeStr = lastStudyTimeStr;
        }

        public int getLeaveCount() {
            return leaveCount;
        }

        public void setLeaveCount(int leaveCount) {
            this.leaveCount = leaveCount;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public int getLoopTotal() {
            return loopTotal;
        }

        public void setLoopTotal(int loopTotal) {
            this.loopTotal = loopTotal;
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public String getMaterialPathName() {
            return materialPathName;
        }

        public void setMaterialPathName(String materialPathName) {
            this.materialPathName = materialPathName;
        }

        public int getOnLineMaxCount() {
            return onLineMaxCount;
        }

        public void setOnLineMaxCount(int onLineMaxCount) {
            this.onLineMaxCount = onLineMaxCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getRecordType() {
            return recordType;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        public String getReplayUrl() {
            return replayUrl;
        }

        public void setReplayUrl(String replayUrl) {
            this.replayUrl = replayUrl;
        }

        public String getShowDate() {
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }

        public String getShowTimeSty() {
            return showTimeSty;
        }

        public void setShowTimeSty(String showTimeSty) {
            this.showTimeSty = showTimeSty;
        }

        public String getSpecLiveid() {
            return specLiveid;
        }

        public void setSpecLiveid(String specLiveid) {
            this.specLiveid = specLiveid;
        }

        public String getSpecRoomid() {
            return specRoomid;
        }

        public void setSpecRoomid(String specRoomid) {
            this.specRoomid = specRoomid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public String getStuTestCenter() {
            return stuTestCenter;
        }

        public void setStuTestCenter(String stuTestCenter) {
            this.stuTestCenter = stuTestCenter;
        }

        public int getStudyDuration() {
            return studyDuration;
        }

        public void setStudyDuration(int studyDuration) {
            this.studyDuration = studyDuration;
        }

        public String getStudyRate() {
            return studyRate;
        }

        public void setStudyRate(String studyRate) {
            this.studyRate = studyRate;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherLogoUrl() {
            return teacherLogoUrl;
        }

        public void setTeacherLogoUrl(String teacherLogoUrl) {
            this.teacherLogoUrl = teacherLogoUrl;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public String getTimeTableId() {
            return timeTableId;
        }

        public void setTimeTableId(String timeTableId) {
            this.timeTableId = timeTableId;
        }

        public String getTimeTableName() {
            return timeTableName;
        }

        public void setTimeTableName(String timeTableName) {
            this.timeTableName = timeTableName;
        }

        public int getTotalCompleteCount() {
            return totalCompleteCount;
        }

        public void setTotalCompleteCount(int totalCompleteCount) {
            this.totalCompleteCount = totalCompleteCount;
        }

        public int getTotalStudyCount() {
            return totalStudyCount;
        }

        public void setTotalStudyCount(int totalStudyCount) {
            this.totalStudyCount = totalStudyCount;
        }

        public String getTypeAlias() {
            return typeAlias;
        }

        public void setTypeAlias(String typeAlias) {
            this.typeAlias = typeAlias;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getUnitAllClassTime() {
            return unitAllClassTime;
        }

        public void setUnitAllClassTime(int unitAllClassTime) {
            this.unitAllClassTime = unitAllClassTime;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUnitStuRegion() {
            return unitStuRegion;
        }

        public void setUnitStuRegion(String unitStuRegion) {
            this.unitStuRegion = unitStuRegion;
        }

        /**
         * Returns the stored ListBeanX list by reference, so edits through it change this entry.
         */
        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * Accepts any List of ListBeanX, including null, and keeps the reference without copying.
         */
        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * The wildcard return type means callers must cast each element after checking its runtime
         * type.
         */
        public List<?> getRecordList() {
            return recordList;
        }

        /**
         * Accepts a list of any element type, for example a List of String. Nothing stops later
         * readers from expecting a different type.
         */
        public void setRecordList(List<?> recordList) {
            this.recordList = recordList;
        }

        /**
         * Middle schedule level. Its fields mirror TotalListBean by name, but several time fields
         * switch type: classDate, classEndTime and classStartTime are long, while firstStudyTime
         * and lastStudyTime are Object. It declares no ccRecordId and adds a toString that prints
         * every declared field.
         */
        public static class ListBeanX implements Serializable{

            private int absentType;
            private int attendanceRate;
            /**
             * Primitive long, so it defaults to 0 and prints as 0 in toString when unset.
             */
            private long classDate;
            private int classDuration;
            private String classEnd;
            /**
             * A long here, where TotalListBean and ListBean hold Object. Assigning from those
             * levels needs a cast and a null check.
             */
            private long classEndTime;
            private int classFreeAudit;
            private Object classNum;
            private String classNumId;
            private String classNumName;
            private int classPeriod;
            private String classStart;
            private String classStartStr;
            /**
             * A long with a 0 default. LaterListBean also holds a long of this name, but
             * TotalListBean and ListBean hold Object.
             */
            private long classStartTime;
            private int classStatus;
            private Object classUnit;
            private String classUnitId;
            private int classWeek;
            private String courseId;
            private String courseName;
            private int courseTeachType;
            private int currNum;
            private int currentNum;
            private int currentPage;
            private int cutCount;
            private String examtimeIds;
            /**
             * An Object at this level, although TotalListBean and LaterListBean store a long under
             * the same name. It prints through the held object's own toString, or as null.
             */
            private Object firstStudyTime;
            private String firstStudyTimeStr;
            private int isCrawlered;
            /**
             * Object-typed, like firstStudyTime above. No conversion is attempted when it is set
             * or read.
             */
            private Object lastStudyTime;
            private String lastStudyTimeStr;
            private int leaveCount;
            private String liveId;
            private int loopTotal;
            private String materialName;
            private String materialPathName;
            private int onLineMaxCount;
            private int pageSize;
            private String recordType;
            private String replayUrl;
            private String showDate;
            private String showTimeSty;
            private String specLiveid;
            private String specRoomid;
            private String status;
            private String stuId;
            private String stuTestCenter;
            private int studyDuration;
            private String studyRate;
            private String teacherId;
            private String teacherLogoUrl;
            private String teacherName;
            private String timeStr;
            private String timeTableId;
            private String timeTableName;
            private int totalCompleteCount;
            private int totalStudyCount;
            private String typeAlias;
            private String typeName;
            private int unitAllClassTime;
            private String unitName;
            private String unitStuRegion;
            /**
             * Innermost typed list. ListBean entries can hold only untyped lists, so the typed
             * nesting ends at this level.
             */
            private List<ListBean> list;
            /**
             * Untyped list. Its elements print through their own toString inside this class's
             * toString output.
             */
            private List<?> recordList;

            /**
             * Overrides Object.toString to list every declared field in declaration order, which
             * is handy for logging a whole entry.
             */
            @Override
            public String toString() {
                // Built by string concatenation. String fields are wrapped in single quotes, while
                // numbers and Object fields are not. A null String prints as 'null', the same as
                // the literal text null. For example, a fresh instance begins
                // "ListBeanX{absentType=0, attendanceRate=0, classDate=0, classDuration=0,
                // classEnd='null', ...". The list field goes through the list's own toString,
                // which for ArrayList gives a bracketed, comma-separated run of each ListBean's
                // toString.
                return "ListBeanX{" +
                        "absentType=" + absentType +
                        ", attendanceRate=" + attendanceRate +
                        ", classDate=" + classDate +
                        ", classDuration=" + classDuration +
                        ", classEnd='" + classEnd + '\'' +
                        ", classEndTime=" + classEndTime +
                        ", classFreeAudit=" + classFreeAudit +
                        ", classNum=" + classNum +
                        ", classNumId='" + classNumId + '\'' +
                        ", classNumName='" + classNumName + '\'' +
                        ", classPeriod=" + classPeriod +
                        ", classStart='" + classStart + '\'' +
                        ", classStartStr='" + classStartStr + '\'' +
                        ", classStartTime=" + classStartTime +
                        ", classStatus=" + classStatus +
                        ", classUnit=" + classUnit +
                        ", classUnitId='" + classUnitId + '\'' +
                        ", classWeek=" + classWeek +
                        ", courseId='" + courseId + '\'' +
                        ", courseName='" + courseName + '\'' +
                        ", courseTeachType=" + courseTeachType +
                        ", currNum=" + currNum +
                        ", currentNum=" + currentNum +
                        ", currentPage=" + currentPage +
                        ", cutCount=" + cutCount +
                        ", examtimeIds='" + examtimeIds + '\'' +
                        ", firstStudyTime=" + firstStudyTime +
                        ", firstStudyTimeStr='" + firstStudyTimeStr + '\'' +
                        ", isCrawlered=" + isCrawlered +
                        ", lastStudyTime=" + lastStudyTime +
                        ", lastStudyTimeStr='" + lastStudyTimeStr + '\'' +
                        ", leaveCount=" + leaveCount +
                        ", liveId='" + liveId + '\'' +
                        ", loopTotal=" + loopTotal +
                        ", materialName='" + materialName + '\'' +
                        ", materialPathName='" + materialPathName + '\'' +
                        ", onLineMaxCount=" + onLineMaxCount +
                        ", pageSize=" + pageSize +
                        ", recordType='" + recordType + '\'' +
                        ", replayUrl='" + replayUrl + '\'' +
                        ", showDate='" + showDate + '\'' +
                        ", showTimeSty='" + showTimeSty + '\'' +
                        ", specLiveid='" + specLiveid + '\'' +
                        ", specRoomid='" + specRoomid + '\'' +
                        ", status='" + status + '\'' +
                        ", stuId='" + stuId + '\'' +
                        ", stuTestCenter='" + stuTestCenter + '\'' +
                        ", studyDuration=" + studyDuration +
                        ", studyRate='" + studyRate + '\'' +
                        ", teacherId='" + teacherId + '\'' +
                        ", teacherLogoUrl='" + teacherLogoUrl + '\'' +
                        ", teacherName='" + teacherName + '\'' +
                        ", timeStr='" + timeStr + '\'' +
                        ", timeTableId='" + timeTableId + '\'' +
                        ", timeTableName='" + timeTableName + '\'' +
                        ", totalCompleteCount=" + totalCompleteCount +
                        ", totalStudyCount=" + totalStudyCount +
                        ", typeAlias='" + typeAlias + '\'' +
                        ", typeName='" + typeName + '\'' +
                        ", unitAllClassTime=" + unitAllClassTime +
                        ", unitName='" + unitName + '\'' +
                        ", unitStuRegion='" + unitStuRegion + '\'' +
                        ", list=" + list +
                        ", recordList=" + recordList +
                        '}';
            }

            public int getAbsentType() {
                return absentType;
            }

            public void setAbsentType(int absentType) {
                this.absentType = absentType;
            }

            public int getAttendanceRate() {
                return attendanceRate;
            }

            public void setAttendanceRate(int attendanceRate) {
                this.attendanceRate = attendanceRate;
            }

            /**
             * Returns a primitive long, so a fresh instance reports 0 rather than null.
             */
            public long getClassDate() {
                return classDate;
            }

            /**
             * Takes a primitive long, so null cannot be passed. Callers copying from an
             * Object-typed level must unbox first, and unboxing a null Long throws
             * NullPointerException.
             */
            public void setClassDate(long classDate) {
                this.classDate = classDate;
            }

            public int getClassDuration() {
                return classDuration;
            }

            public void setClassDuration(int classDuration) {
                this.classDuration = classDuration;
            }

            public String getClassEnd() {
                return classEnd;
            }

            public void setClassEnd(String classEnd) {
                this.classEnd = classEnd;
            }

            /**
             * Long-returning getter, unlike the Object-returning ones in TotalListBean and
             * ListBean.
             */
            public long getClassEndTime() {
                return classEndTime;
            }

            public void setClassEndTime(long classEndTime) {
                this.classEndTime = classEndTime;
            }

            public int getClassFreeAudit() {
                return classFreeAudit;
            }

            public void setClassFreeAudit(int classFreeAudit) {
                this.classFreeAudit = classFreeAudit;
            }

            public Object getClassNum() {
                return classNum;
            }

            public void setClassNum(Object classNum) {
                this.classNum = classNum;
            }

            public String getClassNumId() {
                return classNumId;
            }

            public void setClassNumId(String classNumId) {
                this.classNumId = classNumId;
            }

            public String getClassNumName() {
                return classNumName;
            }

            public void setClassNumName(String classNumName) {
                this.classNumName = classNumName;
            }

            public int getClassPeriod() {
                return classPeriod;
            }

            public void setClassPeriod(int classPeriod) {
                this.classPeriod = classPeriod;
            }

            public String getClassStart() {
                return classStart;
            }

            public void setClassStart(String classStart) {
                this.classStart = classStart;
            }

            public String getClassStartStr() {
                return classStartStr;
            }

            public void setClassStartStr(String classStartStr) {
                this.classStartStr = classStartStr;
            }

            /**
             * Returns a primitive long with a 0 default.
             */
            public long getClassStartTime() {
                return classStartTime;
            }

            public void setClassStartTime(long classStartTime) {
                this.classStartTime = classStartTime;
            }

            public int getClassStatus() {
                return classStatus;
            }

            public void setClassStatus(int classStatus) {
                this.classStatus = classStatus;
            }

            public Object getClassUnit() {
                return classUnit;
            }

            public void setClassUnit(Object classUnit) {
                this.classUnit = classUnit;
            }

            public String getClassUnitId() {
                return classUnitId;
            }

            public void setClassUnitId(String classUnitId) {
                this.classUnitId = classUnitId;
            }

            public int getClassWeek() {
                return classWeek;
            }

            public void setClassWeek(int classWeek) {
                this.classWeek = classWeek;
            }

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public int getCourseTeachType() {
                return courseTeachType;
            }

            public void setCourseTeachType(int courseTeachType) {
                this.courseTeachType = courseTeachType;
            }

            public int getCurrNum() {
                return currNum;
            }

            public void setCurrNum(int currNum) {
                this.currNum = currNum;
            }

            public int getCurrentNum() {
                return currentNum;
            }

            public void setCurrentNum(int currentNum) {
                this.currentNum = currentNum;
            }

            public int getCurrentPage() {
                return currentPage;
            }

            public void setCurrentPage(int currentPage) {
                this.currentPage = currentPage;
            }

            public int getCutCount() {
                return cutCount;
            }

            public void setCutCount(int cutCount) {
                this.cutCount = cutCount;
            }

            public String getExamtimeIds() {
                return examtimeIds;
            }

            public void setExamtimeIds(String examtimeIds) {
                this.examtimeIds = examtimeIds;
            }

            /**
             * Returns Object. Callers must check the runtime type before treating it as a number.
             */
            public Object getFirstStudyTime() {
                return firstStudyTime;
            }

            /**
             * Accepts any object without type or range checks.
             */
            public void setFirstStudyTime(Object firstStudyTime) {
                this.firstStudyTime = firstStudyTime;
            }

            public String getFirstStudyTimeStr() {
                return firstStudyTimeStr;
            }

            public void setFirstStudyTimeStr(String firstStudyTimeStr) {
                this.firstStudyTimeStr = firstStudyTimeStr;
            }

            public int getIsCrawlered() {
                return isCrawlered;
            }

            public void setIsCrawlered(int isCrawlered) {
                this.isCrawlered = isCrawlered;
            }

            /**
             * Object-typed result; may be null when never set.
             */
            public Object getLastStudyTime() {
                return lastStudyTime;
            }

            public void setLastStudyTime(Object lastStudyTime) {
                this.lastStudyTime = lastStudyTime;
            }

            public String getLastStudyTimeStr() {
                return lastStudyTimeStr;
            }

            public void setLastStudyTimeStr(String lastStudyTimeStr) {
                this.lastStudyTimeStr = lastStudyTimeStr;
            }

            public int getLeaveCount() {
                return leaveCount;
            }

            public void setLeaveCount(int leaveCount) {
                this.leaveCount = leaveCount;
            }

            public String getLiveId() {
                return liveId;
            }

            public void setLiveId(String liveId) {
                this.liveId = liveId;
            }

            public int getLoopTotal() {
                return loopTotal;
            }

            public void setLoopTotal(int loopTotal) {
                this.loopTotal = loopTotal;
            }

            public String getMaterialName() {
                return materialName;
            }

            public void setMaterialName(String materialName) {
                this.materialName = materialName;
            }

            public String getMaterialPathName() {
                return materialPathName;
            }

            public void setMaterialPathName(String materialPathName) {
                this.materialPathName = materialPathName;
            }

            public int getOnLineMaxCount() {
                return onLineMaxCount;
            }

            public void setOnLineMaxCount(int onLineMaxCount) {
                this.onLineMaxCount = onLineMaxCount;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public String getRecordType() {
                return recordType;
            }

            public void setRecordType(String recordType) {
                this.recordType = recordType;
            }

            public String getReplayUrl() {
                return replayUrl;
            }

            public void setReplayUrl(String replayUrl) {
                this.replayUrl = replayUrl;
            }

            public String getShowDate() {
                return showDate;
            }

            public void setShowDate(String showDate) {
                this.showDate = showDate;
            }

            public String getShowTimeSty() {
                return showTimeSty;
            }

            public void setShowTimeSty(String showTimeSty) {
                this.showTimeSty = showTimeSty;
            }

            public String getSpecLiveid() {
                return specLiveid;
            }

            public void setSpecLiveid(String specLiveid) {
                this.specLiveid = specLiveid;
            }

            public String getSpecRoomid() {
                return specRoomid;
            }

            public void setSpecRoomid(String specRoomid) {
                this.specRoomid = specRoomid;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStuId() {
                return stuId;
            }

            public void setStuId(String stuId) {
                this.stuId = stuId;
            }

            public String getStuTestCenter() {
                return stuTestCenter;
            }

            public void setStuTestCenter(String stuTestCenter) {
                this.stuTestCenter = stuTestCenter;
            }

            public int getStudyDuration() {
                return studyDuration;
            }

            public void setStudyDuration(int studyDuration) {
                this.studyDuration = studyDuration;
            }

            public String getStudyRate() {
                return studyRate;
            }

            public void setStudyRate(String studyRate) {
                this.studyRate = studyRate;
            }

            public String getTeacherId() {
                return teacherId;
            }

            public void setTeacherId(String teacherId) {
                this.teacherId = teacherId;
            }

            public String getTeacherLogoUrl() {
                return teacherLogoUrl;
            }

            public void setTeacherLogoUrl(String teacherLogoUrl) {
                this.teacherLogoUrl = teacherLogoUrl;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getTimeStr() {
                return timeStr;
            }

            public void setTimeStr(String timeStr) {
                this.timeStr = timeStr;
            }

            public String getTimeTableId() {
                return timeTableId;
            }

            public void setTimeTableId(String timeTableId) {
                this.timeTableId = timeTableId;
            }

            public String getTimeTableName() {
                return timeTableName;
            }

            public void setTimeTableName(String timeTableName) {
                this.timeTableName = timeTableName;
            }

            public int getTotalCompleteCount() {
                return totalCompleteCount;
            }

            public void setTotalCompleteCount(int totalCompleteCount) {
                this.totalCompleteCount = totalCompleteCount;
            }

            public int getTotalStudyCount() {
                return totalStudyCount;
            }

            public void setTotalStudyCount(int totalStudyCount) {
                this.totalStudyCount = totalStudyCount;
            }

            public String getTypeAlias() {
                return typeAlias;
            }

            public void setTypeAlias(String typeAlias) {
                this.typeAlias = typeAlias;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public int getUnitAllClassTime() {
                return unitAllClassTime;
            }

            public void setUnitAllClassTime(int unitAllClassTime) {
                this.unitAllClassTime = unitAllClassTime;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getUnitStuRegion() {
                return unitStuRegion;
            }

            public void setUnitStuRegion(String unitStuRegion) {
                this.unitStuRegion = unitStuRegion;
            }

            /**
             * Returns the ListBean list by reference. Elements changed through it change this
             * entry's printed toString as well.
             */
            public List<ListBean> getList() {
                return list;
            }

            /**
             * Stores the reference as given. The list's elements are not copied.
             */
            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Wildcard result; elements are readable only as Object.
             */
            public List<?> getRecordList() {
                return recordList;
            }

            public void setRecordList(List<?> recordList) {
                this.recordList = recordList;
            }

            /**
             * Innermost schedule level. All five time fields are Object here, it adds ccRecordId,
             * and its own list and recordList are untyped, so the tree of typed beans ends here.
             * Like ListBeanX it declares a toString.
             */
            public static class ListBean implements Serializable{

                private int absentType;
                private int attendanceRate;
                /**
                 * Object at this level, while ListBeanX's field of the same name is a long.
                 */
                private Object classDate;
                private int classDuration;
                private String classEnd;
                private Object classEndTime;
                private int classFreeAudit;
                private Object classNum;
                private String classNumId;
                private String classNumName;
                private int classPeriod;
                private String classStart;
                private String classStartStr;
                /**
                 * Object-typed, so unset reads as null rather than 0.
                 */
                private Object classStartTime;
                private int classStatus;
                private Object classUnit;
                private String classUnitId;
                private int classWeek;
                private String courseId;
                private String courseName;
                private int courseTeachType;
                private int currNum;
                private int currentNum;
                private int currentPage;
                private int cutCount;
                private String examtimeIds;
                /**
                 * Object, consistent with ListBeanX but different from TotalListBean's long field
                 * of the same name.
                 */
                private Object firstStudyTime;
                private String firstStudyTimeStr;
                private int isCrawlered;
                private Object lastStudyTime;
                private String lastStudyTimeStr;
                private int leaveCount;
                private String liveId;
                private int loopTotal;
                private String materialName;
                private String materialPathName;
                private int onLineMaxCount;
                private int pageSize;
                private String recordType;
                private String replayUrl;
                private String showDate;
                private String showTimeSty;
                private String specLiveid;
                private String specRoomid;
                private String status;
                private String stuId;
                private String stuTestCenter;
                private int studyDuration;
                private String studyRate;
                private String teacherId;
                private String teacherLogoUrl;
                private String teacherName;
                private String timeStr;
                private String timeTableId;
                private String timeTableName;
                private int totalCompleteCount;
                private int totalStudyCount;
                private String typeAlias;
                private String typeName;
                private int unitAllClassTime;
                private String unitName;
                private String unitStuRegion;
                /**
                 * Declared after the other scalar fields, with its accessors placed before the
                 * list fields.
                 */
                private String ccRecordId;

                /**
                 * Plain getter; returns null when never set.
                 */
                public String getCcRecordId() {
                    return ccRecordId;
                }

                public void setCcRecordId(String ccRecordId) {
                    this.ccRecordId = ccRecordId;
                }

                /**
                 * Untyped list, so nothing below this level has a declared element type.
                 */
                private List<?> list;
                /**
                 * Untyped list, like the one above; read elements as Object and cast after
                 * checking.
                 */
                private List<?> recordList;

                /**
                 * Overrides Object.toString with a field-by-field listing, using the same layout
                 * as ListBeanX.
                 */
                @Override
                public String toString() {
                    // String fields appear in single quotes and the others bare, so a null String
                    // prints as 'null' and a null Object prints as null. For example, a fresh
                    // instance begins "ListBean{absentType=0, attendanceRate=0, classDate=null,
                    // ...", because classDate is Object here rather than long. The untyped lists
                    // print through their own toString.
                    return "ListBean{" +
                            "absentType=" + absentType +
                            ", attendanceRate=" + attendanceRate +
                            ", classDate=" + classDate +
                            ", classDuration=" + classDuration +
                            ", classEnd='" + classEnd + '\'' +
                            ", classEndTime=" + classEndTime +
                            ", classFreeAudit=" + classFreeAudit +
                            ", classNum=" + classNum +
                            ", classNumId='" + classNumId + '\'' +
                            ", classNumName='" + classNumName + '\'' +
                            ", classPeriod=" + classPeriod +
                            ", classStart='" + classStart + '\'' +
                            ", classStartStr='" + classStartStr + '\'' +
                            ", classStartTime=" + classStartTime +
                            ", classStatus=" + classStatus +
                            ", classUnit=" + classUnit +
                            ", classUnitId='" + classUnitId + '\'' +
                            ", classWeek=" + classWeek +
                            ", courseId='" + courseId + '\'' +
                            ", courseName='" + courseName + '\'' +
                            ", courseTeachType=" + courseTeachType +
                            ", currNum=" + currNum +
                            ", currentNum=" + currentNum +
                            ", currentPage=" + currentPage +
                            ", cutCount=" + cutCount +
                            ", examtimeIds='" + examtimeIds + '\'' +
                            ", firstStudyTime=" + firstStudyTime +
                            ", firstStudyTimeStr='" + firstStudyTimeStr + '\'' +
                            ", isCrawlered=" + isCrawlered +
                            ", lastStudyTime=" + lastStudyTime +
                            ", lastStudyTimeStr='" + lastStudyTimeStr + '\'' +
                            ", leaveCount=" + leaveCount +
                            ", liveId='" + liveId + '\'' +
                            ", loopTotal=" + loopTotal +
                            ", materialName='" + materialName + '\'' +
                            ", materialPathName='" + materialPathName + '\'' +
                            ", onLineMaxCount=" + onLineMaxCount +
                            ", pageSize=" + pageSize +
                            ", recordType='" + recordType + '\'' +
                            ", replayUrl='" + replayUrl + '\'' +
                            ", showDate='" + showDate + '\'' +
                            ", showTimeSty='" + showTimeSty + '\'' +
                            ", specLiveid='" + specLiveid + '\'' +
                            ", specRoomid='" + specRoomid + '\'' +
                            ", status='" + status + '\'' +
                            ", stuId='" + stuId + '\'' +
                            ", stuTestCenter='" + stuTestCenter + '\'' +
                            ", studyDuration=" + studyDuration +
                            ", studyRate='" + studyRate + '\'' +
                            ", teacherId='" + teacherId + '\'' +
                            ", teacherLogoUrl='" + teacherLogoUrl + '\'' +
                            ", teacherName='" + teacherName + '\'' +
                            ", timeStr='" + timeStr + '\'' +
                            ", timeTableId='" + timeTableId + '\'' +
                            ", timeTableName='" + timeTableName + '\'' +
                            ", totalCompleteCount=" + totalCompleteCount +
                            ", totalStudyCount=" + totalStudyCount +
                            ", typeAlias='" + typeAlias + '\'' +
                            ", typeName='" + typeName + '\'' +
                            ", unitAllClassTime=" + unitAllClassTime +
                            ", unitName='" + unitName + '\'' +
                            ", unitStuRegion='" + unitStuRegion + '\'' +
                            ", list=" + list +
                            ", recordList=" + recordList +
                            '}';
                }

                public int getAbsentType() {
                    return absentType;
                }

                public void setAbsentType(int absentType) {
                    this.absentType = absentType;
                }

                public int getAttendanceRate() {
                    return attendanceRate;
                }

                public void setAttendanceRate(int attendanceRate) {
                    this.attendanceRate = attendanceRate;
                }

                /**
                 * Returns Object; null when unset.
                 */
                public Object getClassDate() {
                    return classDate;
                }

                public void setClassDate(Object classDate) {
                    this.classDate = classDate;
                }

                public int getClassDuration() {
                    return classDuration;
                }

                public void setClassDuration(int classDuration) {
                    this.classDuration = classDuration;
                }

                public String getClassEnd() {
                    return classEnd;
                }

                public void setClassEnd(String classEnd) {
                    this.classEnd = classEnd;
                }

                public Object getClassEndTime() {
                    return classEndTime;
                }

                public void setClassEndTime(Object classEndTime) {
                    this.classEndTime = classEndTime;
                }

                public int getClassFreeAudit() {
                    return classFreeAudit;
                }

                public void setClassFreeAudit(int classFreeAudit) {
                    this.classFreeAudit = classFreeAudit;
                }

                public Object getClassNum() {
                    return classNum;
                }

                public void setClassNum(Object classNum) {
                    this.classNum = classNum;
                }

                public String getClassNumId() {
                    return classNumId;
                }

                public void setClassNumId(String classNumId) {
                    this.classNumId = classNumId;
                }

                public String getClassNumName() {
                    return classNumName;
                }

                public void setClassNumName(String classNumName) {
                    this.classNumName = classNumName;
                }

                public int getClassPeriod() {
                    return classPeriod;
                }

                public void setClassPeriod(int classPeriod) {
                    this.classPeriod = classPeriod;
                }

                public String getClassStart() {
                    return classStart;
                }

                public void setClassStart(String classStart) {
                    this.classStart = classStart;
                }

                public String getClassStartStr() {
                    return classStartStr;
                }

                public void setClassStartStr(String classStartStr) {
                    this.classStartStr = classStartStr;
                }

                /**
                 * Object result, unlike the long-returning getter in ListBeanX.
                 */
                public Object getClassStartTime() {
                    return classStartTime;
                }

                public void setClassStartTime(Object classStartTime) {
                    this.classStartTime = classStartTime;
                }

                public int getClassStatus() {
                    return classStatus;
                }

                public void setClassStatus(int classStatus) {
                    this.classStatus = classStatus;
                }

                public Object getClassUnit() {
                    return classUnit;
                }

                public void setClassUnit(Object classUnit) {
                    this.classUnit = classUnit;
                }

                public String getClassUnitId() {
                    return classUnitId;
                }

                public void setClassUnitId(String classUnitId) {
                    this.classUnitId = classUnitId;
                }

                public int getClassWeek() {
                    return classWeek;
                }

                public void setClassWeek(int classWeek) {
                    this.classWeek = classWeek;
                }

                public String getCourseId() {
                    return courseId;
                }

                public void setCourseId(String courseId) {
                    this.courseId = courseId;
                }

                public String getCourseName() {
                    return courseName;
                }

                public void setCourseName(String courseName) {
                    this.courseName = courseName;
                }

                public int getCourseTeachType() {
                    return courseTeachType;
                }

                public void setCourseTeachType(int courseTeachType) {
                    this.courseTeachType = courseTeachType;
                }

                public int getCurrNum() {
                    return currNum;
                }

                public void setCurrNum(int currNum) {
                    this.currNum = currNum;
                }

                public int getCurrentNum() {
                    return currentNum;
                }

                public void setCurrentNum(int currentNum) {
                    this.currentNum = currentNum;
                }

                public int getCurrentPage() {
                    return currentPage;
                }

                public void setCurrentPage(int currentPage) {
                    this.currentPage = currentPage;
                }

                public int getCutCount() {
                    return cutCount;
                }

                public void setCutCount(int cutCount) {
                    this.cutCount = cutCount;
                }

                public String getExamtimeIds() {
                    return examtimeIds;
                }

                public void setExamtimeIds(String examtimeIds) {
                    this.examtimeIds = examtimeIds;
                }

                /**
                 * Object result; callers need a runtime type check.
                 */
                public Object getFirstStudyTime() {
                    return firstStudyTime;
                }

                public void setFirstStudyTime(Object firstStudyTime) {
                    this.firstStudyTime = firstStudyTime;
                }

                public String getFirstStudyTimeStr() {
                    return firstStudyTimeStr;
                }

                public void setFirstStudyTimeStr(String firstStudyTimeStr) {
                    this.firstStudyTimeStr = firstStudyTimeStr;
                }

                public int getIsCrawlered() {
                    return isCrawlered;
                }

                public void setIsCrawlered(int isCrawlered) {
                    this.isCrawlered = isCrawlered;
                }

                public Object getLastStudyTime() {
                    return lastStudyTime;
                }

                public void setLastStudyTime(Object lastStudyTime) {
                    this.lastStudyTime = lastStudyTime;
                }

                public String getLastStudyTimeStr() {
                    return lastStudyTimeStr;
                }

                public void setLastStudyTimeStr(String lastStudyTimeStr) {
                    this.lastStudyTimeStr = lastStudyTimeStr;
                }

                public int getLeaveCount() {
                    return leaveCount;
                }

                public void setLeaveCount(int leaveCount) {
                    this.leaveCount = leaveCount;
                }

                public String getLiveId() {
                    return liveId;
                }

                public void setLiveId(String liveId) {
                    this.liveId = liveId;
                }

                public int getLoopTotal() {
                    return loopTotal;
                }

                public void setLoopTotal(int loopTotal) {
                    this.loopTotal = loopTotal;
                }

                public String getMaterialName() {
                    return materialName;
                }

                public void setMaterialName(String materialName) {
                    this.materialName = materialName;
                }

                public String getMaterialPathName() {
                    return materialPathName;
                }

                public void setMaterialPathName(String materialPathName) {
                    this.materialPathName = materialPathName;
                }

                public int getOnLineMaxCount() {
                    return onLineMaxCount;
                }

                public void setOnLineMaxCount(int onLineMaxCount) {
                    this.onLineMaxCount = onLineMaxCount;
                }

                public int getPageSize() {
                    return pageSize;
                }

                public void setPageSize(int pageSize) {
                    this.pageSize = pageSize;
                }

                public String getRecordType() {
                    return recordType;
                }

                public void setRecordType(String recordType) {
                    this.recordType = recordType;
                }

                public String getReplayUrl() {
                    return replayUrl;
                }

                public void setReplayUrl(String replayUrl) {
                    this.replayUrl = replayUrl;
                }

                public String getShowDate() {
                    return showDate;
                }

                public void setShowDate(String showDate) {
                    this.showDate = showDate;
                }

                public String getShowTimeSty() {
                    return showTimeSty;
                }

                public void setShowTimeSty(String showTimeSty) {
                    this.showTimeSty = showTimeSty;
                }

                public String getSpecLiveid() {
                    return specLiveid;
                }

                public void setSpecLiveid(String specLiveid) {
                    this.specLiveid = specLiveid;
                }

                public String getSpecRoomid() {
                    return specRoomid;
                }

                public void setSpecRoomid(String specRoomid) {
                    this.specRoomid = specRoomid;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getStuId() {
                    return stuId;
                }

                public void setStuId(String stuId) {
                    this.stuId = stuId;
                }

                public String getStuTestCenter() {
                    return stuTestCenter;
                }

                public void setStuTestCenter(String stuTestCenter) {
                    this.stuTestCenter = stuTestCenter;
                }

                public int getStudyDuration() {
                    return studyDuration;
                }

                public void setStudyDuration(int studyDuration) {
                    this.studyDuration = studyDuration;
                }

                public String getStudyRate() {
                    return studyRate;
                }

                public void setStudyRate(String studyRate) {
                    this.studyRate = studyRate;
                }

                public String getTeacherId() {
                    return teacherId;
                }

                public void setTeacherId(String teacherId) {
                    this.teacherId = teacherId;
                }

                public String getTeacherLogoUrl() {
                    return teacherLogoUrl;
                }

                public void setTeacherLogoUrl(String teacherLogoUrl) {
                    this.teacherLogoUrl = teacherLogoUrl;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public void setTeacherName(String teacherName) {
                    this.teacherName = teacherName;
                }

                public String getTimeStr() {
                    return timeStr;
                }

                public void setTimeStr(String timeStr) {
                    this.timeStr = timeStr;
                }

                public String getTimeTableId() {
                    return timeTableId;
                }

                public void setTimeTableId(String timeTableId) {
                    this.timeTableId = timeTableId;
                }

                public String getTimeTableName() {
                    return timeTableName;
                }

                public void setTimeTableName(String timeTableName) {
                    this.timeTableName = timeTableName;
                }

                public int getTotalCompleteCount() {
                    return totalCompleteCount;
                }

                public void setTotalCompleteCount(int totalCompleteCount) {
                    this.totalCompleteCount = totalCompleteCount;
                }

                public int getTotalStudyCount() {
                    return totalStudyCount;
                }

                public void setTotalStudyCount(int totalStudyCount) {
                    this.totalStudyCount = totalStudyCount;
                }

                public String getTypeAlias() {
                    return typeAlias;
                }

                public void setTypeAlias(String typeAlias) {
                    this.typeAlias = typeAlias;
                }

                public String getTypeName() {
                    return typeName;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                public int getUnitAllClassTime() {
                    return unitAllClassTime;
                }

                public void setUnitAllClassTime(int unitAllClassTime) {
                    this.unitAllClassTime = unitAllClassTime;
                }

                public String getUnitName() {
                    return unitName;
                }

                public void setUnitName(String unitName) {
                    this.unitName = unitName;
                }

                public String getUnitStuRegion() {
                    return unitStuRegion;
                }

                public void setUnitStuRegion(String unitStuRegion) {
                    this.unitStuRegion = unitStuRegion;
                }

                /**
                 * Returns the untyped list by reference.
                 */
                public List<?> getList() {
                    return list;
                }

                /**
                 * Stores any list reference without copying or checking it.
                 */
                public void setList(List<?> list) {
                    this.list = list;
                }

                /**
                 * Wildcard result; elements come back as Object.
                 */
                public List<?> getRecordList() {
                    return recordList;
                }

                public void setRecordList(List<?> recordList) {
                    this.recordList = recordList;
                }
            }
        }
    }

    /**
     * A separate entry type held by the outer laterList. It is not nested inside TotalListBean.
     * Its fields match TotalListBean by name, but classStartTime is a long here, while classDate
     * and classEndTime stay Object. Its list fields are untyped, and it declares no toString.
     */
    public static class LaterListBean implements Serializable {

        private int absentType;
        private int attendanceRate;
        /**
         * Object-typed, as in TotalListBean.
         */
        private Object classDate;
        private int classDuration;
        private String classEnd;
        private Object classEndTime;
        private int classFreeAudit;
        private Object classNum;
        private String classNumId;
        private String classNumName;
        private int classPeriod;
        private String classStart;
        private String classStartStr;
        /**
         * A long here, unlike TotalListBean's Object field of the same name. It defaults to 0 when
         * unset.
         */
        private long classStartTime;
        private int classStatus;
        private Object classUnit;
        private String classUnitId;
        private int classWeek;
        private String courseId;
        private String courseName;
        private int courseTeachType;
        private int currNum;
        private int currentNum;
        private int currentPage;
        private int cutCount;
        private String examtimeIds;
        /**
         * Primitive long, as in TotalListBean; unset reads as 0.
         */
        private long firstStudyTime;
        private String firstStudyTimeStr;
        private int isCrawlered;
        /**
         * Primitive long with a 0 default.
         */
        private long lastStudyTime;
        private String lastStudyTimeStr;
        private int leaveCount;
        /**
         * Present here, as in TotalListBean and ListBean.
         */
        private String ccRecordId;
        private String liveId;
        private int loopTotal;
        private String materialName;
        private String materialPathName;
        private int onLineMaxCount;
        private int pageSize;
        private String recordType;
        private String replayUrl;
        private String showDate;
        private String showTimeSty;
        private String specLiveid;
        private String specRoomid;
        private String status;
        private String stuId;
        private String stuTestCenter;
        private int studyDuration;
        private String studyRate;
        private String teacherId;
        private String teacherLogoUrl;
        private String teacherName;
        private String timeStr;
        private String timeTableId;
        private String timeTableName;
        private int totalCompleteCount;
        private int totalStudyCount;
        private String typeAlias;
        private String typeName;
        private int unitAllClassTime;
        private String unitName;
        private String unitStuRegion;
        /**
         * Untyped list, unlike TotalListBean's list of ListBeanX. Entries here carry no declared
         * nested bean type.
         */
        private List<?> list;
        /**
         * Untyped list; elements must be checked and cast by readers.
         */
        private List<?> recordList;

        public String getCcRecordId() {
            return ccRecordId;
        }

        public void setCcRecordId(String ccRecordId) {
            this.ccRecordId = ccRecordId;
        }

        public int getAbsentType() {
            return absentType;
        }

        public void setAbsentType(int absentType) {
            this.absentType = absentType;
        }

        public int getAttendanceRate() {
            return attendanceRate;
        }

        public void setAttendanceRate(int attendanceRate) {
            this.attendanceRate = attendanceRate;
        }

        /**
         * Returns Object; may be null.
         */
        public Object getClassDate() {
            return classDate;
        }

        public void setClassDate(Object classDate) {
            this.classDate = classDate;
        }

        public int getClassDuration() {
            return classDuration;
        }

        public void setClassDuration(int classDuration) {
            this.classDuration = classDuration;
        }

        public String getClassEnd() {
            return classEnd;
        }

        public void setClassEnd(String classEnd) {
            this.classEnd = classEnd;
        }

        public Object getClassEndTime() {
            return classEndTime;
        }

        public void setClassEndTime(Object classEndTime) {
            this.classEndTime = classEndTime;
        }

        public int getClassFreeAudit() {
            return classFreeAudit;
        }

        public void setClassFreeAudit(int classFreeAudit) {
            this.classFreeAudit = classFreeAudit;
        }

        public Object getClassNum() {
            return classNum;
        }

        public void setClassNum(Object classNum) {
            this.classNum = classNum;
        }

        public String getClassNumId() {
            return classNumId;
        }

        public void setClassNumId(String classNumId) {
            this.classNumId = classNumId;
        }

        public String getClassNumName() {
            return classNumName;
        }

        public void setClassNumName(String classNumName) {
            this.classNumName = classNumName;
        }

        public int getClassPeriod() {
            return classPeriod;
        }

        public void setClassPeriod(int classPeriod) {
            this.classPeriod = classPeriod;
        }

        public String getClassStart() {
            return classStart;
        }

        public void setClassStart(String classStart) {
            this.classStart = classStart;
        }

        public String getClassStartStr() {
            return classStartStr;
        }

        public void setClassStartStr(String classStartStr) {
            this.classStartStr = classStartStr;
        }

        /**
         * Returns a primitive long, so callers get 0 rather than null when nothing was set.
         */
        public long getClassStartTime() {
            return classStartTime;
        }

        /**
         * Takes a primitive long. Copying from an Object-typed field elsewhere needs unboxing and
         * a null check first.
         */
        public void setClassStartTime(long classStartTime) {
            this.classStartTime = classStartTime;
        }

        public int getClassStatus() {
            return classStatus;
        }

        public void setClassStatus(int classStatus) {
            this.classStatus = classStatus;
        }

        public Object getClassUnit() {
            return classUnit;
        }

        public void setClassUnit(Object classUnit) {
            this.classUnit = classUnit;
        }

        public String getClassUnitId() {
            return classUnitId;
        }

        public void setClassUnitId(String classUnitId) {
            this.classUnitId = classUnitId;
        }

        public int getClassWeek() {
            return classWeek;
        }

        public void setClassWeek(int classWeek) {
            this.classWeek = classWeek;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getCourseTeachType() {
            return courseTeachType;
        }

        public void setCourseTeachType(int courseTeachType) {
            this.courseTeachType = courseTeachType;
        }

        public int getCurrNum() {
            return currNum;
        }

        public void setCurrNum(int currNum) {
            this.currNum = currNum;
        }

        public int getCurrentNum() {
            return currentNum;
        }

        public void setCurrentNum(int currentNum) {
            this.currentNum = currentNum;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getCutCount() {
            return cutCount;
        }

        public void setCutCount(int cutCount) {
            this.cutCount = cutCount;
        }

        public String getExamtimeIds() {
            return examtimeIds;
        }

        public void setExamtimeIds(String examtimeIds) {
            this.examtimeIds = examtimeIds;
        }

        /**
         * Returns a primitive long with a 0 default.
         */
        public long getFirstStudyTime() {
            return firstStudyTime;
        }

        public void setFirstStudyTime(long firstStudyTime) {
            this.firstStudyTime = firstStudyTime;
        }

        public String getFirstStudyTimeStr() {
            return firstStudyTimeStr;
        }

        public void setFirstStudyTimeStr(String firstStudyTimeStr) {
            this.firstStudyTimeStr = firstStudyTimeStr;
        }

        public int getIsCrawlered() {
            return isCrawlered;
        }

        public void setIsCrawlered(int isCrawlered) {
            this.isCrawlered = isCrawlered;
        }

        /**
         * Primitive long result; 0 when unset.
         */
        public long getLastStudyTime() {
            return lastStudyTime;
        }

        public void setLastStudyTime(long lastStudyTime) {
            this.lastStudyTime = lastStudyTime;
        }

        public String getLastStudyTimeStr() {
            return lastStudyTimeStr;
        }

        public void setLastStudyTimeStr(String lastStudyTimeStr) {
            this.lastStudyTimeStr = lastStudyTimeStr;
        }

        public int getLeaveCount() {
            return leaveCount;
        }

        public void setLeaveCount(int leaveCount) {
            this.leaveCount = leaveCount;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public int getLoopTotal() {
            return loopTotal;
        }

        public void setLoopTotal(int loopTotal) {
            this.loopTotal = loopTotal;
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public String getMaterialPathName() {
            return materialPathName;
        }

        public void setMaterialPathName(String materialPathName) {
            this.materialPathName = materialPathName;
        }

        public int getOnLineMaxCount() {
            return onLineMaxCount;
        }

        public void setOnLineMaxCount(int onLineMaxCount) {
            this.onLineMaxCount = onLineMaxCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getRecordType() {
            return recordType;
        }

        public void setRecordType(String recordType) {
            this.recordType = recordType;
        }

        public String getReplayUrl() {
            return replayUrl;
        }

        public void setReplayUrl(String replayUrl) {
            this.replayUrl = replayUrl;
        }

        public String getShowDate() {
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }

        public String getShowTimeSty() {
            return showTimeSty;
        }

        public void setShowTimeSty(String showTimeSty) {
            this.showTimeSty = showTimeSty;
        }

        public String getSpecLiveid() {
            return specLiveid;
        }

        public void setSpecLiveid(String specLiveid) {
            this.specLiveid = specLiveid;
        }

        public String getSpecRoomid() {
            return specRoomid;
        }

        public void setSpecRoomid(String specRoomid) {
            this.specRoomid = specRoomid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public String getStuTestCenter() {
            return stuTestCenter;
        }

        public void setStuTestCenter(String stuTestCenter) {
            this.stuTestCenter = stuTestCenter;
        }

        public int getStudyDuration() {
            return studyDuration;
        }

        public void setStudyDuration(int studyDuration) {
            this.studyDuration = studyDuration;
        }

        public String getStudyRate() {
            return studyRate;
        }

        public void setStudyRate(String studyRate) {
            this.studyRate = studyRate;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherLogoUrl() {
            return teacherLogoUrl;
        }

        public void setTeacherLogoUrl(String teacherLogoUrl) {
            this.teacherLogoUrl = teacherLogoUrl;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public String getTimeTableId() {
            return timeTableId;
        }

        public void setTimeTableId(String timeTableId) {
            this.timeTableId = timeTableId;
        }

        public String getTimeTableName() {
            return timeTableName;
        }

        public void setTimeTableName(String timeTableName) {
            this.timeTableName = timeTableName;
        }

        public int getTotalCompleteCount() {
            return totalCompleteCount;
        }

        public void setTotalCompleteCount(int totalCompleteCount) {
            this.totalCompleteCount = totalCompleteCount;
        }

        public int getTotalStudyCount() {
            return totalStudyCount;
        }

        public void setTotalStudyCount(int totalStudyCount) {
            this.totalStudyCount = totalStudyCount;
        }

        public String getTypeAlias() {
            return typeAlias;
        }

        public void setTypeAlias(String typeAlias) {
            this.typeAlias = typeAlias;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getUnitAllClassTime() {
            return unitAllClassTime;
        }

        public void setUnitAllClassTime(int unitAllClassTime) {
            this.unitAllClassTime = unitAllClassTime;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getUnitStuRegion() {
            return unitStuRegion;
        }

        public void setUnitStuRegion(String unitStuRegion) {
            this.unitStuRegion = unitStuRegion;
        }

        /**
         * Returns the untyped list by reference.
         */
        public List<?> getList() {
            return list;
        }

        /**
         * Stores any list without copying.
         */
        public void setList(List<?> list) {
            this.list = list;
        }

        public List<?> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<?> recordList) {
            this.recordList = recordList;
        }
    }

    /**
     * Course summary held once by the outer record. It has no nested lists, only scalar fields,
     * and like the other classes it must stay serializable for the outer object to serialize.
     */
    public static class CourseBean implements Serializable {

        private int courseBuyCount;
        private int courseBuyCountLimit;
        private String courseDesc;
        private String courseDetailText;
        /**
         * Held as a double, so values follow binary floating point. For example, 0.1 + 0.2 gives
         * 0.30000000000000004, so sums or comparisons of prices need rounding, or BigDecimal,
         * before display or equality tests.
         */
        private double courseDiscountPrice;
        private int courseEffectDays;
        private int courseEvaluateCount;
        private int courseExamtimeCount;
        private String courseId;
        private int courseIsEnableBuy;
        private String courseLogoUrl;
        private String courseName;
        private int courseNumber;
        /**
         * A double like courseDiscountPrice above. The class does not check that one is below the
         * other; each is stored independently.
         */
        private double coursePrice;
        private int coursePublishStatus;
        private int courseTeachType;
        private String courseTypeId;
        /**
         * A primitive long, so unset reads as 0 instead of null.
         */
        private long createTime;
        private String createUserId;
        private int newAddCount;
        /**
         * A String, while totalStudentCount is an int. Numeric use of this value needs an explicit
         * parse that may throw on non-numeric text.
         */
        private String nowStudentCount;
        private int recommend;
        private int revamp;
        /**
         * A String, while courseTeachType in the same class is an int. The two are separate
         * fields, and neither setter updates the other.
         */
        private String teachType;
        /**
         * An int with a 0 default. It is independent of the String nowStudentCount field.
         */
        private int totalStudentCount;
        private String typeAlias;
        private String typeName;

        public int getCourseBuyCount() {
            return courseBuyCount;
        }

        public void setCourseBuyCount(int courseBuyCount) {
            this.courseBuyCount = courseBuyCount;
        }

        public int getCourseBuyCountLimit() {
            return courseBuyCountLimit;
        }

        public void setCourseBuyCountLimit(int courseBuyCountLimit) {
            this.courseBuyCountLimit = courseBuyCountLimit;
        }

        public String getCourseDesc() {
            return courseDesc;
        }

        public void setCourseDesc(String courseDesc) {
            this.courseDesc = courseDesc;
        }

        public String getCourseDetailText() {
            return courseDetailText;
        }

        public void setCourseDetailText(String courseDetailText) {
            this.courseDetailText = courseDetailText;
        }

        /**
         * Returns the raw double, with no rounding applied.
         */
        public double getCourseDiscountPrice() {
            return courseDiscountPrice;
        }

        public void setCourseDiscountPrice(double courseDiscountPrice) {
            this.courseDiscountPrice = courseDiscountPrice;
        }

        public int getCourseEffectDays() {
            return courseEffectDays;
        }

        public void setCourseEffectDays(int courseEffectDays) {
            this.courseEffectDays = courseEffectDays;
        }

        public int getCourseEvaluateCount() {
            return courseEvaluateCount;
        }

        public void setCourseEvaluateCount(int courseEvaluateCount) {
            this.courseEvaluateCount = courseEvaluateCount;
        }

        public int getCourseExamtimeCount() {
            return courseExamtimeCount;
        }

        public void setCourseExamtimeCount(int courseExamtimeCount) {
            this.courseExamtimeCount = courseExamtimeCount;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getCourseIsEnableBuy() {
            return courseIsEnableBuy;
        }

        public void setCourseIsEnableBuy(int courseIsEnableBuy) {
            this.courseIsEnableBuy = courseIsEnableBuy;
        }

        public String getCourseLogoUrl() {
            return courseLogoUrl;
        }

        public void setCourseLogoUrl(String courseLogoUrl) {
            this.courseLogoUrl = courseLogoUrl;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getCourseNumber() {
            return courseNumber;
        }

        public void setCourseNumber(int courseNumber) {
            this.courseNumber = courseNumber;
        }

        /**
         * Returns the raw double, with no rounding applied; format it before showing it to users.
         */
        public double getCoursePrice() {
            return coursePrice;
        }

        public void setCoursePrice(double coursePrice) {
            this.coursePrice = coursePrice;
        }

        public int getCoursePublishStatus() {
            return coursePublishStatus;
        }

        public void setCoursePublishStatus(int coursePublishStatus) {
            this.coursePublishStatus = coursePublishStatus;
        }

        public int getCourseTeachType() {
            return courseTeachType;
        }

        public void setCourseTeachType(int courseTeachType) {
            this.courseTeachType = courseTeachType;
        }

        public String getCourseTypeId() {
            return courseTypeId;
        }

        public void setCourseTypeId(String courseTypeId) {
            this.courseTypeId = courseTypeId;
        }

        /**
         * Returns 0 when never set.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public int getNewAddCount() {
            return newAddCount;
        }

        public void setNewAddCount(int newAddCount) {
            this.newAddCount = newAddCount;
        }

        /**
         * Returns a String that may be null or non-numeric. Guard before parsing.
         */
        public String getNowStudentCount() {
            return nowStudentCount;
        }

        public void setNowStudentCount(String nowStudentCount) {
            this.nowStudentCount = nowStudentCount;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public int getRevamp() {
            return revamp;
        }

        public void setRevamp(int revamp) {
            this.revamp = revamp;
        }

        public String getTeachType() {
            return teachType;
        }

        public void setTeachType(String teachType) {
            this.teachType = teachType;
        }

        public int getTotalStudentCount() {
            return totalStudentCount;
        }

        public void setTotalStudentCount(int totalStudentCount) {
            this.totalStudentCount = totalStudentCount;
        }

        public String getTypeAlias() {
            return typeAlias;
        }

        public void setTypeAlias(String typeAlias) {
            this.typeAlias = typeAlias;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }

    /**
     * Top level of the two-level catalog. Each entry may hold typed CatalogChildrenBean children,
     * whose own children list is untyped, so typing stops after two levels.
     */
    public static class CourseCatalogListBean implements Serializable {

        /**
         * Primitive ints in this class default to 0, so an unset auditionTime reads the same as an
         * explicit 0.
         */
        private int auditionTime;
        private int averageStudyLength;
        private String catalogId;
        private String catalogName;
        /**
         * A plain String, stored without checks.
         */
        private int catalogNumId;
        private int catalogTimeLength;
        private int catalogType;
        private String catalogUrl;
        private String courseId;
        /**
         * An int rather than a boolean, so any int value is accepted; the class assigns no meaning
         * to particular values.
         */
        private int isParent;
        private String parentId;
        private String parentName;
        private int studyDuration;
        /**
         * Held as a String, as in the schedule beans, so arithmetic needs a parse.
         */
        private String studyRate;
        private int suggestStudyTime;
        private int thirdType;
        private String thirdVideoId;
        private int totalCompleteCount;
        private int totalStudyCount;
        private String typeName;
        /**
         * Typed child list. Its elements share this class's field names, but their own
         * catalogChildren list is untyped.
         */
        private List<CatalogChildrenBean> catalogChildren;
        /**
         * Untyped list, readable only as Object elements.
         */
        private List<?> catalogList;

        public int getAuditionTime() {
            return auditionTime;
        }

        public void setAuditionTime(int auditionTime) {
            this.auditionTime = auditionTime;
        }

        public int getAverageStudyLength() {
            return averageStudyLength;
        }

        public void setAverageStudyLength(int averageStudyLength) {
            this.averageStudyLength = averageStudyLength;
        }

        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public int getCatalogNumId() {
            return catalogNumId;
        }

        public void setCatalogNumId(int catalogNumId) {
            this.catalogNumId = catalogNumId;
        }

        public int getCatalogTimeLength() {
            return catalogTimeLength;
        }

        public void setCatalogTimeLength(int catalogTimeLength) {
            this.catalogTimeLength = catalogTimeLength;
        }

        public int getCatalogType() {
            return catalogType;
        }

        public void setCatalogType(int catalogType) {
            this.catalogType = catalogType;
        }

        public String getCatalogUrl() {
            return catalogUrl;
        }

        public void setCatalogUrl(String catalogUrl) {
            this.catalogUrl = catalogUrl;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getIsParent() {
            return isParent;
        }

        public void setIsParent(int isParent) {
            this.isParent = isParent;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public int getStudyDuration() {
            return studyDuration;
        }

        public void setStudyDuration(int studyDuration) {
            this.studyDuration = studyDuration;
        }

        public String getStudyRate() {
            return studyRate;
        }

        public void setStudyRate(String studyRate) {
            this.studyRate = studyRate;
        }

        public int getSuggestStudyTime() {
            return suggestStudyTime;
        }

        public void setSuggestStudyTime(int suggestStudyTime) {
            this.suggestStudyTime = suggestStudyTime;
        }

        public int getThirdType() {
            return thirdType;
        }

        public void setThirdType(int thirdType) {
            this.thirdType = thirdType;
        }

        public String getThirdVideoId() {
            return thirdVideoId;
        }

        public void setThirdVideoId(String thirdVideoId) {
            this.thirdVideoId = thirdVideoId;
        }

        public int getTotalCompleteCount() {
            return totalCompleteCount;
        }

        public void setTotalCompleteCount(int totalCompleteCount) {
            this.totalCompleteCount = totalCompleteCount;
        }

        public int getTotalStudyCount() {
            return totalStudyCount;
        }

        public void setTotalStudyCount(int totalStudyCount) {
            this.totalStudyCount = totalStudyCount;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Returns the child list by reference, so edits through it change this entry.
         */
        public List<CatalogChildrenBean> getCatalogChildren() {
            return catalogChildren;
        }

        /**
         * Stores the given list without copying; null is accepted.
         */
        public void setCatalogChildren(List<CatalogChildrenBean> catalogChildren) {
            this.catalogChildren = catalogChildren;
        }

        /**
         * Wildcard result; callers cast elements after checking their type.
         */
        public List<?> getCatalogList() {
            return catalogList;
        }

        public void setCatalogList(List<?> catalogList) {
            this.catalogList = catalogList;
        }

        /**
         * Second catalog level. It repeats the parent's field names, but catalogChildren is
         * declared List<?>, so deeper nesting carries no declared bean type.
         */
        public static class CatalogChildrenBean implements Serializable {

            private int auditionTime;
            private int averageStudyLength;
            private String catalogId;
            private String catalogName;
            private int catalogNumId;
            private int catalogTimeLength;
            private int catalogType;
            private String catalogUrl;
            private String courseId;
            private int isParent;
            private String parentId;
            private String parentName;
            private int studyDuration;
            private String studyRate;
            private int suggestStudyTime;
            private int thirdType;
            private String thirdVideoId;
            private int totalCompleteCount;
            private int totalStudyCount;
            private String typeName;
            /**
             * Untyped at this level, unlike the parent's list of CatalogChildrenBean. Any deeper
             * entries come back as plain Object.
             */
            private List<?> catalogChildren;
            private List<?> catalogList;

            public int getAuditionTime() {
                return auditionTime;
            }

            public void setAuditionTime(int auditionTime) {
                this.auditionTime = auditionTime;
            }

            public int getAverageStudyLength() {
                return averageStudyLength;
            }

            public void setAverageStudyLength(int averageStudyLength) {
                this.averageStudyLength = averageStudyLength;
            }

            public String getCatalogId() {
                return catalogId;
            }

            public void setCatalogId(String catalogId) {
                this.catalogId = catalogId;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public void setCatalogName(String catalogName) {
                this.catalogName = catalogName;
            }

            public int getCatalogNumId() {
                return catalogNumId;
            }

            public void setCatalogNumId(int catalogNumId) {
                this.catalogNumId = catalogNumId;
            }

            public int getCatalogTimeLength() {
                return catalogTimeLength;
            }

            public void setCatalogTimeLength(int catalogTimeLength) {
                this.catalogTimeLength = catalogTimeLength;
            }

            public int getCatalogType() {
                return catalogType;
            }

            public void setCatalogType(int catalogType) {
                this.catalogType = catalogType;
            }

            public String getCatalogUrl() {
                return catalogUrl;
            }

            public void setCatalogUrl(String catalogUrl) {
                this.catalogUrl = catalogUrl;
            }

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public int getIsParent() {
                return isParent;
            }

            public void setIsParent(int isParent) {
                this.isParent = isParent;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public String getParentName() {
                return parentName;
            }

            public void setParentName(String parentName) {
                this.parentName = parentName;
            }

            public int getStudyDuration() {
                return studyDuration;
            }

            public void setStudyDuration(int studyDuration) {
                this.studyDuration = studyDuration;
            }

            public String getStudyRate() {
                return studyRate;
            }

            public void setStudyRate(String studyRate) {
                this.studyRate = studyRate;
            }

            public int getSuggestStudyTime() {
                return suggestStudyTime;
            }

            public void setSuggestStudyTime(int suggestStudyTime) {
                this.suggestStudyTime = suggestStudyTime;
            }

            public int getThirdType() {
                return thirdType;
            }

            public void setThirdType(int thirdType) {
                this.thirdType = thirdType;
            }

            public String getThirdVideoId() {
                return thirdVideoId;
            }

            public void setThirdVideoId(String thirdVideoId) {
                this.thirdVideoId = thirdVideoId;
            }

            public int getTotalCompleteCount() {
                return totalCompleteCount;
            }

            public void setTotalCompleteCount(int totalCompleteCount) {
                this.totalCompleteCount = totalCompleteCount;
            }

            public int getTotalStudyCount() {
                return totalStudyCount;
            }

            public void setTotalStudyCount(int totalStudyCount) {
                this.totalStudyCount = totalStudyCount;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            /**
             * Returns the untyped children list by reference.
             */
            public List<?> getCatalogChildren() {
                return catalogChildren;
            }

            /**
             * Accepts a list of any element type and stores it as given.
             */
            public void setCatalogChildren(List<?> catalogChildren) {
                this.catalogChildren = catalogChildren;
            }

            public List<?> getCatalogList() {
                return catalogList;
            }

            /**
             * Stores the untyped catalogList reference without copying.
             */
            public void setCatalogList(List<?> catalogList) {
                this.catalogList = catalogList;
            }
        }
    }
}
