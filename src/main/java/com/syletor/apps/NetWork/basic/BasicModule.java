package com.syletor.apps.NetWork.basic;

public class BasicModule extends com.dralerio.sports.NetWork.basic.BasicModule {
}
