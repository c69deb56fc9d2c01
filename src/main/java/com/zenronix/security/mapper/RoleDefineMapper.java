package com.zenronix.security.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenronix.security.domain.entity.AsstRoleDefine;

import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.springframework.stereotype.Repository;

/**
 * (AsstRoleDefine)表数据库访问层
 *
 */
@Repository
public interface RoleDefineMapper extends BaseMapper<AsstRoleDefine> {
    /**
     * 根据用户id查询角色权限字符串
     *
     * @param userId 用户id
     * @return 角色权限集合
     */
    @Select("SELECT DISTINCT r.ROLE_CODE FROM asst_role_define r " +
            "INNER JOIN asst_role_user_relation ru ON r.ROLE_ID = ru.ROLE_ID " +
            "WHERE ru.USER_ID = #{userId} AND r.ROLE_CODE IS NOT NULL AND r.ROLE_CODE != ''")
    Set<String> queryRoleCodeByUserId(@Param("userId") Long userId);
}
