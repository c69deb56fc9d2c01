package com.zenronix.security.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenronix.security.domain.entity.AsstUserDefine;

import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.springframework.stereotype.Repository;

/**
 * 用户(AsstUserDefine)表数据库访问层
 *
 */
@Repository
public interface UserDefineMapper extends BaseMapper<AsstUserDefine> {

    /**
     * 根据用户id查询用户信息
     *
     * @param userId 用户id
     */
    @Select("select * from asst_user_define where USER_ID = #{userId}")
    AsstUserDefine queryUserById(@Param("userId") Long userId);

    /**
     * 查询用户权限
     *
     * @param userId 用户id
     * @return 权限列表
     */
    @Select("SELECT DISTINCT m.MENU_URL FROM asst_user_define u " +
            "INNER JOIN asst_role_user_relation ru ON u.USER_ID = ru.USER_ID " +
            "INNER JOIN asst_role_menu_relation rm ON ru.ROLE_ID = rm.ROLE_ID " +
            "INNER JOIN asst_menu_info m ON rm.MENU_ID = m.MENU_ID " +
            "WHERE u.USER_ID = #{userId} AND m.MENU_URL IS NOT NULL AND m.MENU_URL != ''")
    Set<String> queryUserMenuPermsByUserId(@Param("userId") Long userId);

    /**
     * 查询用户信息
     *
     * @param userName 用户名
     */
    @Select("select * from asst_user_define where USER_NAME = #{userName}")
    AsstUserDefine queryUserByName(@Param("userName") String userName);

}
