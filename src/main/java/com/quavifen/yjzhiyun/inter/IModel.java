package com.quavifen.yjzhiyun.inter;

/**  <p>底层数据层接口</p>
 *  单一原则：封装网络请求
 * 1. 网络请求
 * 2. 本地存储
 *  这一层需要包括数据层的实现,根据需求存本地的数据,把网络请求回来的数据转成实体类对象,以及网络请求的错误处理
 */
public interface IModel {
}
