/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class ShopCarDelData {
}
