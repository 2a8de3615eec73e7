/*
 * Holds a nested tree of plain values describing one course: a top-level record with a date
 * string, a student object, two flags, and two independent branches for video and live content.
 * The video branch runs from VideoBean to a list of DataBean entries, and each entry carries a
 * list of CatalogListBean children whose own lists are untyped. The live branch runs from LiveBean
 * to DataBeanX, then TimeTableListBean, then RecordListBean. Every member is a private field whose
 * getter and setter read or store it directly, with no checks, copying or derived values, so
 * references stay null, numbers 0 and booleans false until a setter runs.
 */
package com.example.feng.xuehuiwang.model;

import java.util.List;

/**
 * Root of the tree; video and live are separate references that start as null, so a reader must
 * check each one before walking into its data list.
 */
public class BuyGetCourseData {

	/**
	 * Kept as a raw String with no parsing here, so any date comparison or formatting is left to
	 * whoever reads it.
	 */
	private String nowDate;
	/**
	 * Typed Object, so any value can be stored and a reader must check the runtime type before
	 * casting.
	 */
	private Object student;
	/**
	 * Primitive flag that defaults to false, so a value that was never set reads the same as an
	 * explicit false; the same holds for ifBuyCourse.
	 */
	private boolean success;
	private VideoBean video;
	private boolean ifBuyCourse;
	private LiveBean live;

	public String getNowDate() {
		return nowDate;
	}

	public void setNowDate(String nowDate) {
		this.nowDate = nowDate;
	}

	public Object getStudent() {
		return student;
	}

	/**
	 * Stores the given reference as-is; no copy is made, so later changes to that object are
	 * visible through getStudent.
	 */
	public void setStudent(Object student) {
		this.student = student;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public VideoBean getVideo() {
		return video;
	}

	/**
	 * Keeps the caller's VideoBean itself, so changes made through another reference to it show up
	 * in this record too.
	 */
	public void setVideo(VideoBean video) {
		this.video = video;
	}

	public boolean isIfBuyCourse() {
		return ifBuyCourse;
	}

	public void setIfBuyCourse(boolean ifBuyCourse) {
		this.ifBuyCourse = ifBuyCourse;
	}

	public LiveBean getLive() {
		return live;
	}

	/**
	 * Stores the reference directly; passing null clears the live branch.
	 */
	public void setLive(LiveBean live) {
		this.live = live;
	}

	/**
	 * Wraps only a list of catalog entries and adds no handling of its own, so getData returns
	 * null until setData is called.
	 */
	public static class VideoBean {
		private List<DataBean> data;

		public List<DataBean> getData() {
			return data;
		}

		/**
		 * Keeps the caller's list rather than a copy, so adding to or clearing that list
		 * afterwards changes what getData returns.
		 */
		public void setData(List<DataBean> data) {
			this.data = data;
		}

		/**
		 * One catalog entry with numeric, string and list fields; its catalogList is typed one
		 * level deep as CatalogListBean, and lists below that level are untyped.
		 */
		public static class DataBean {
			/**
			 * Int fields default to 0 and accept any value, negatives included, so a missing value
			 * cannot be told apart from a real zero.
			 */
			private int auditionTime;
			private int averageStudyLength;
			/**
			 * Identifiers are kept as strings, so comparisons must use equals rather than
			 * reference equality.
			 */
			private String catalogId;
			private String catalogName;
			private int catalogNumId;
			private int catalogTimeLength;
			private int catalogType;
			private String catalogUrl;
			private String courseId;
			/**
			 * An int rather than a boolean, and no meaning is given to its values here, so any int
			 * is accepted and returned unchanged.
			 */
			private int isParent;
			/**
			 * parentId and parentName are stored independently of catalogList; setting them
			 * neither links nor updates any entry in that list.
			 */
			private String parentId;
			private String parentName;
			private int studyDuration;
			/**
			 * Stored as a String, not a number, so any arithmetic on it needs parsing by the
			 * caller.
			 */
			private String studyRate;
			private int suggestStudyTime;
			private int thirdType;
			private String thirdVideoId;
			private int totalCompleteCount;
			private int totalStudyCount;
			private String typeName;
			/**
			 * Declared List<?>, so elements can only be read as Object, and only null can be added
			 * through this reference.
			 */
			private List<?> catalogChildren;
			/**
			 * The only typed child list at this level; each element is a CatalogListBean.
			 */
			private List<CatalogListBean> catalogList;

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

			/**
			 * Returns the raw int as stored, with no conversion to a flag.
			 */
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
			 * Returns the stored list itself, so a caller that modifies it changes this entry's
			 * children.
			 */
			public List<?> getCatalogChildren() {
				return catalogChildren;
			}

			public void setCatalogChildren(List<?> catalogChildren) {
				this.catalogChildren = catalogChildren;
			}

			/**
			 * Returns null until setCatalogList runs, so a loop over the result must check for
			 * null first.
			 */
			public List<CatalogListBean> getCatalogList() {
				return catalogList;
			}

			public void setCatalogList(List<CatalogListBean> catalogList) {
				this.catalogList = catalogList;
			}

			/**
			 * Child catalog entry with the same set of fields as DataBean, except that its own
			 * catalogList is untyped, so typed nesting stops here and any deeper levels are plain
			 * objects.
			 */
			public static class CatalogListBean {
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
				private List<?> catalogChildren;
				/**
				 * Unlike the field of the same name in DataBean, this list carries no element
				 * type.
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

				public List<?> getCatalogChildren() {
					return catalogChildren;
				}

				public void setCatalogChildren(List<?> catalogChildren) {
					this.catalogChildren = catalogChildren;
				}

				/**
				 * Because the list is List<?>, any cast of its elements to a concrete type is
				 * unchecked at this point.
				 */
				public List<?> getCatalogList() {
					return catalogList;
				}

				/**
				 * Accepts a list of any element type and stores it without inspecting the
				 * contents.
				 */
				public void setCatalogList(List<?> catalogList) {
					this.catalogList = catalogList;
				}
			}
		}
	}

	/**
	 * Root of the live branch; like VideoBean it only wraps a list, which starts as null.
	 */
	public static class LiveBean {
		private List<DataBeanX> data;

		public List<DataBeanX> getData() {
			return data;
		}

		/**
		 * Stores the caller's list directly rather than copying it.
		 */
		public void setData(List<DataBeanX> data) {
			this.data = data;
		}

		/**
		 * One live unit, holding its own identifiers plus the list of scheduled sessions belonging
		 * to it.
		 */
		public static class DataBeanX {
			private String classNumId;
			private String classUnitId;
			/**
			 * This courseId is independent of any course value on the nested sessions; nothing
			 * keeps the two in agreement.
			 */
			private String courseId;
			private String unitName;
			private String unitStuRegion;
			/**
			 * Null until setTimeTableList runs; its order is whatever the stored list holds, since
			 * nothing here sorts it.
			 */
			private List<TimeTableListBean> timeTableList;

			public String getClassNumId() {
				return classNumId;
			}

			public void setClassNumId(String classNumId) {
				this.classNumId = classNumId;
			}

			public String getClassUnitId() {
				return classUnitId;
			}

			public void setClassUnitId(String classUnitId) {
				this.classUnitId = classUnitId;
			}

			public String getCourseId() {
				return courseId;
			}

			public void setCourseId(String courseId) {
				this.courseId = courseId;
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

			public List<TimeTableListBean> getTimeTableList() {
				return timeTableList;
			}

			public void setTimeTableList(List<TimeTableListBean> timeTableList) {
				this.timeTableList = timeTableList;
			}

			/**
			 * One scheduled session; its many scalar fields are stored independently, and its
			 * recordings sit in recordList.
			 */
			public static class TimeTableListBean {
				/**
				 * Stored as an int with no range check, so any int value is kept as given.
				 */
				private int attendanceRate;
				/**
				 * classDate, classStartTime and classEndTime are longs that are set separately
				 * from the string fields classStart, classEnd, showDate and timeStr, and nothing
				 * here keeps the numeric and text forms consistent.
				 */
				private long classDate;
				private int classDuration;
				private String classEnd;
				private long classEndTime;
				private int classFreeAudit;
				/**
				 * classNum and classUnit are typed Object, while classNumId and classUnitId are
				 * separate strings; setting one of a pair does not update the other.
				 */
				private Object classNum;
				private String classNumId;
				private String classNumName;
				private int classPeriod;
				private String classStart;
				private long classStartTime;
				/**
				 * An int with no defined values in this class, so any status number is accepted.
				 */
				private int classStatus;
				private Object classUnit;
				private String classUnitId;
				private int classWeek;
				private String courseName;
				private int courseTeachType;
				/**
				 * cutCount, leaveCount and onLineMaxCount are plain ints defaulting to 0 with no
				 * range check.
				 */
				private int cutCount;
				private int isCrawlered;
				private int leaveCount;
				private int onLineMaxCount;
				private String showDate;
				private String specLiveid;
				private String specRoomid;
				private int studyDuration;
				private String studyRate;
				private String teacherId;
				private String teacherName;
				private String timeStr;
				private String timeTableId;
				private String timeTableName;
				private int totalCompleteCount;
				private int totalStudyCount;
				private String typeAlias;
				private String typeName;
				private String unitName;
				private String unitStuRegion;
				/**
				 * Typed list of recordings; null until setRecordList runs.
				 */
				private List<RecordListBean> recordList;

				public int getAttendanceRate() {
					return attendanceRate;
				}

				public void setAttendanceRate(int attendanceRate) {
					this.attendanceRate = attendanceRate;
				}

				public long getClassDate() {
					return classDate;
				}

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

				/**
				 * Accepts any object, so the stored type can differ from one session to the next.
				 */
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

				/**
				 * Returns the long as stored, which is 0 if it was never set.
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

				/**
				 * Accepts any object, stored alongside but unrelated to classUnitId.
				 */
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

				public int getCutCount() {
					return cutCount;
				}

				public void setCutCount(int cutCount) {
					this.cutCount = cutCount;
				}

				public int getIsCrawlered() {
					return isCrawlered;
				}

				public void setIsCrawlered(int isCrawlered) {
					this.isCrawlered = isCrawlered;
				}

				public int getLeaveCount() {
					return leaveCount;
				}

				public void setLeaveCount(int leaveCount) {
					this.leaveCount = leaveCount;
				}

				public int getOnLineMaxCount() {
					return onLineMaxCount;
				}

				public void setOnLineMaxCount(int onLineMaxCount) {
					this.onLineMaxCount = onLineMaxCount;
				}

				public String getShowDate() {
					return showDate;
				}

				public void setShowDate(String showDate) {
					this.showDate = showDate;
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
				 * Returns the stored list itself; callers that modify it change this session's
				 * recordings.
				 */
				public List<RecordListBean> getRecordList() {
					return recordList;
				}

				public void setRecordList(List<RecordListBean> recordList) {
					this.recordList = recordList;
				}

				/**
				 * One recording of a session, holding identifiers, flags and a replay address as
				 * separate fields.
				 */
				public static class RecordListBean {
					private String ccRecordId;
					private int classFreeAudit;
					/**
					 * endTime and startTime are typed Object here, unlike the long times on
					 * TimeTableListBean, so a reader must check the runtime type before using
					 * them.
					 */
					private Object endTime;
					private int isCrawlered;
					/**
					 * An int, not a boolean; any int value is kept as given.
					 */
					private int isVisible;
					private String liveId;
					private String recordId;
					private int recordStatus;
					private int recordType;
					private String replayUrl;
					/**
					 * Stored only; nothing here orders records by it, so they keep the order of
					 * their list.
					 */
					private int sortIndex;
					private String specRoomid;
					private String specVideoid;
					private Object startTime;
					/**
					 * timeTableId and timetableId are two distinct fields that differ only in
					 * letter case, each with its own getter and setter, so setting one leaves the
					 * other unchanged.
					 */
					private String timeTableId;
					private String timeTableName;
					private String timetableId;
					private String videoId;

					public String getCcRecordId() {
						return ccRecordId;
					}

					public void setCcRecordId(String ccRecordId) {
						this.ccRecordId = ccRecordId;
					}

					public int getClassFreeAudit() {
						return classFreeAudit;
					}

					public void setClassFreeAudit(int classFreeAudit) {
						this.classFreeAudit = classFreeAudit;
					}

					public Object getEndTime() {
						return endTime;
					}

					public void setEndTime(Object endTime) {
						this.endTime = endTime;
					}

					public int getIsCrawlered() {
						return isCrawlered;
					}

					public void setIsCrawlered(int isCrawlered) {
						this.isCrawlered = isCrawlered;
					}

					public int getIsVisible() {
						return isVisible;
					}

					public void setIsVisible(int isVisible) {
						this.isVisible = isVisible;
					}

					public String getLiveId() {
						return liveId;
					}

					public void setLiveId(String liveId) {
						this.liveId = liveId;
					}

					public String getRecordId() {
						return recordId;
					}

					public void setRecordId(String recordId) {
						this.recordId = recordId;
					}

					public int getRecordStatus() {
						return recordStatus;
					}

					public void setRecordStatus(int recordStatus) {
						this.recordStatus = recordStatus;
					}

					public int getRecordType() {
						return recordType;
					}

					public void setRecordType(int recordType) {
						this.recordType = recordType;
					}

					public String getReplayUrl() {
						return replayUrl;
					}

					public void setReplayUrl(String replayUrl) {
						this.replayUrl = replayUrl;
					}

					public int getSortIndex() {
						return sortIndex;
					}

					public void setSortIndex(int sortIndex) {
						this.sortIndex = sortIndex;
					}

					public String getSpecRoomid() {
						return specRoomid;
					}

					public void setSpecRoomid(String specRoomid) {
						this.specRoomid = specRoomid;
					}

					public String getSpecVideoid() {
						return specVideoid;
					}

					public void setSpecVideoid(String specVideoid) {
						this.specVideoid = specVideoid;
					}

					public Object getStartTime() {
						return startTime;
					}

					public void setStartTime(Object startTime) {
						this.startTime = startTime;
					}

					/**
					 * Reads the field with the capital T, not the one returned by getTimetableId.
					 */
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

					/**
					 * Reads the all-lowercase timetableId field, which is separate from the value
					 * returned by getTimeTableId.
					 */
					public String getTimetableId() {
						return timetableId;
					}

					/**
					 * Writes only the lowercase field; getTimeTableId keeps returning whatever was
					 * stored under the other name.
					 */
					public void setTimetableId(String timetableId) {
						this.timetableId = timetableId;
					}

					public String getVideoId() {
						return videoId;
					}

					public void setVideoId(String videoId) {
						this.videoId = videoId;
					}
				}
			}
		}
	}
}
