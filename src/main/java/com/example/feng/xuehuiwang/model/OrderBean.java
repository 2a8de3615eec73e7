/*
 * Holds one order as a plain mutable record: each private field has a matching getter and setter
 * that store and return the value unchanged, with no validation, defaults or derived values. Four
 * fields are typed Object, so their getters hand back whatever was last set and callers must check
 * or cast the result. The remaining fields are strings and primitives that read as null or zero
 * until set.
 */
package com.example.feng.xuehuiwang.model;

public class OrderBean {

    /**
     * Typed Object, like courseType, orderPayTime and student, so any value can be stored here and
     * nothing in this class narrows it.
     */
    private Object course;
    private String courseId;
    private Object courseType;
    /**
     * Kept as a double, so amounts are stored in binary floating point and sums of cents may not
     * be exact; an unset order reads 0.0.
     */
    private double orderAmount;
    private String orderExamArea;
    private String orderId;
    private String orderName;
    private Object orderPayTime;
    /**
     * orderPayment and orderStatus are plain int codes; the class attaches no constants, meaning
     * or range check to them and accepts any value.
     */
    private int orderPayment;
    private int orderStatus;
    /**
     * orderTime and orderTimeAgo are set independently; nothing here derives the text from the
     * long value or keeps the two in step after either setter runs.
     */
    private long orderTime;
    private String orderTimeAgo;
    private String orderUserAddress;
    private String orderUserMobile;
    private String orderUserName;
    private String orderUserSex;
    private String stuId;
    private Object student;
    private String transactionId;

    public Object getCourse() {
        return course;
    }

    public void setCourse(Object course) {
        this.course = course;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public Object getCourseType() {
        return courseType;
    }

    public void setCourseType(Object courseType) {
        this.courseType = courseType;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderExamArea() {
        return orderExamArea;
    }

    public void setOrderExamArea(String orderExamArea) {
        this.orderExamArea = orderExamArea;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public Object getOrderPayTime() {
        return orderPayTime;
    }

    public void setOrderPayTime(Object orderPayTime) {
        this.orderPayTime = orderPayTime;
    }

    public int getOrderPayment() {
        return orderPayment;
    }

    public void setOrderPayment(int orderPayment) {
        this.orderPayment = orderPayment;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTimeAgo() {
        return orderTimeAgo;
    }

    /**
     * Replaces only the text; orderTime is left as it was, so the caller must update both when the
     * order time changes.
     */
    public void setOrderTimeAgo(String orderTimeAgo) {
        this.orderTimeAgo = orderTimeAgo;
    }

    public String getOrderUserAddress() {
        return orderUserAddress;
    }

    public void setOrderUserAddress(String orderUserAddress) {
        this.orderUserAddress = orderUserAddress;
    }

    public String getOrderUserMobile() {
        return orderUserMobile;
    }

    public void setOrderUserMobile(String orderUserMobile) {
        this.orderUserMobile = orderUserMobile;
    }

    public String getOrderUserName() {
        return orderUserName;
    }

    public void setOrderUserName(String orderUserName) {
        this.orderUserName = orderUserName;
    }

    public String getOrderUserSex() {
        return orderUserSex;
    }

    public void setOrderUserSex(String orderUserSex) {
        this.orderUserSex = orderUserSex;
    }

    public String getStuId() {
        return stuId;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public Object getStudent() {
        return student;
    }

    public void setStudent(Object student) {
        this.student = student;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
