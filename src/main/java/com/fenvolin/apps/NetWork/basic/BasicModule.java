package com.fenvolin.apps.NetWork.basic;

public class BasicModule extends com.dralerio.sports.NetWork.basic.BasicModule {
}
