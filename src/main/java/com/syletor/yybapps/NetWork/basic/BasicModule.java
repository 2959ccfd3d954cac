package com.syletor.yybapps.NetWork.basic;

public class BasicModule extends com.dralerio.sports.NetWork.basic.BasicModule {
}
