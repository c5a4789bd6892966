/*
 * Typed list of ItemInfo entries built on the shared BaseList.
 */
package app.login;

import app.core.model.BaseList;

public class ItemInfoList extends BaseList<ItemInfo> {
}
